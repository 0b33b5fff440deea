package com.example.doctorclient.event;

/** The hospital names (Dmine/searchHospitalAll) of UserInfoView.getHospitalNameSuccessful; no screen reads them. */
public class HospitalListDto {
}
