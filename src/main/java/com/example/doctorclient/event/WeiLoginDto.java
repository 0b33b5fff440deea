package com.example.doctorclient.event;

/**
 * The WeChat login answer: the login fields plus the unionid, in an object-valued data.
 */
public class WeiLoginDto extends LoginDto {
}
