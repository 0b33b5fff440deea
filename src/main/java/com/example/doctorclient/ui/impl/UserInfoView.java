/*
 * Profile editing requests for departments, hospital names, the doctor's info, saving that info
 * and uploading a file, each with a success callback carrying its result.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.DepartListDto;
import com.example.doctorclient.event.DoctorInfoDto;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.HospitalListDto;
import com.example.doctorclient.event.post.UserInfoPost1;

public interface UserInfoView extends BaseView {
    void getFindDepartid();

    void getFindDepartidSuccessful(DepartListDto data);

    void getDoctorsInfo();

    void getDoctorsInfoSuccessful(DoctorInfoDto data);

    /**
     * Takes a UserInfoPost1 and answers with a GeneralDto.
     */
    void sevaDoctorsInfo(UserInfoPost1 userInfoPost1);

    void sevaDoctorsInfoSuccessful(GeneralDto data);

    void getHospitalName();

    void getHospitalNameSuccessful(HospitalListDto data);

    void uploadFile(String file, int type, int doctor_id, int index);

    /**
     * The upload answer arrives typed as HospitalListDto.
     */
    void uploadFileSuccessful(HospitalListDto data);
}
