package com.ku6.kutv.client.room;

/**
 * MicSlot only ever sets RMS_MANAGE and RMS_AUTO. Remaining time is meaningful only in RMS_AUTO.
 */
public enum MicState {
	RMS_UNKNOWN, // 未知
	RMS_CLOSE, // 禁麦
	RMS_MANAGE, // 管理中
	RMS_CONTROL, // 可控制
	RMS_AUTO, //自动上麦
	;
}
