package com.ku6.kutv.network;

/**
 * 音频帧回调接口
 */
public interface AudioFrameCallback {

}
