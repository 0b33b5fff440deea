package com.example.doctorclient.event;

/** The department list of UserInfoView.getFindDepartidSuccessful; no screen reads it. */
public class DepartListDto {
}
