/*
 * Requests one health record and receives it as HealthJournalDetailsDto on success.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.HealthJournalDetailsDto;

public interface HealthJournalDetailsView extends BaseView {
    void getHealthRecord();

    void getHealthRecordSuccessful(HealthJournalDetailsDto dto);
}
