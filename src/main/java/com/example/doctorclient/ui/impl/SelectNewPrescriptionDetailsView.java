/*
 * Request and result pairs for building a prescription: its saved head and drug lines, an uploaded
 * file name, the doctor's fee and the submission itself.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.PrescriptionDrugDto;
import com.example.doctorclient.event.PrescriptionDrugInfoDto;
import com.example.doctorclient.event.PrescriptionDrugListDto;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.event.post.DoctorServierPriceDto;
import com.example.doctorclient.event.post.NewAddPrescribePost;

public interface SelectNewPrescriptionDetailsView extends BaseView {
    void getDrugSaveHeadByIuid();

    void getDrugSaveHeadByIuidSuccessful(PrescriptionDrugInfoDto dto);

    void getDrugSaveDetailByIuid(String asdrugid);

    void getDrugSaveDetailByIuidSuccessful(PrescriptionDrugListDto dto);

    void getDrugNewSaveDetailByIuidSuccessful(PrescriptionDrugDto dto);

    void updataFileName(String path, int w, int h);

    void updataFileNameSuccessful(String fileName);

    void AddPrescribe(NewAddPrescribePost post);

    /**
     * The returned SendMessageDto fits MainActivity.sendMessage, which posts its note into the
     * patient chat.
     */
    void AddPrescribeSuccessful(SendMessageDto dto);

    void getDoctorServierPrice(String askId);

    /**
     * The price is text, so callers show or parse it themselves.
     */
    void getDoctorServierPriceSuccessful(DoctorServierPriceDto dto);
}
