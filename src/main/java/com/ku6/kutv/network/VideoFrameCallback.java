package com.ku6.kutv.network;

/**
 * 视频帧回调接口
 */
public interface VideoFrameCallback {

}
