package com.ku6.kutv.client.room;

/**
 * Login order is UNKNOWN, GETROOMBASICINFO, optionally NEEDPASSWORD, GETLOGININFO, LOGINROOM, then
 * LOGINOK or LOGINFAIL.
 */
enum RoomStatus {
    // 初始状态
    ARS_UNKNOWN,
    // 请求房间基本信息中
    ARS_GETROOMBASICINFO,
    // 请求登录信息中
    ARS_GETLOGININFO,
    // 需要密码
    ARS_NEEDPASSWORD,
    // 登录房间中
    ARS_LOGINROOM,
    // 登录成功
    ARS_LOGINOK,
    // 登录失败
    ARS_LOGINFAIL
}
