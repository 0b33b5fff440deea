/*
 * Loads a prescription by its iuid into NewPrescriptionDetailsDto; a delete reports success with
 * no data.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.NewPrescriptionDetailsDto;

public interface NewPrescriptionDetailsView extends BaseView {
    void getPreInfoNew(String iuid);

    void getPreInfoNewSuccessful(NewPrescriptionDetailsDto dto);

    void deletePrescriptionSuccessful();
}
