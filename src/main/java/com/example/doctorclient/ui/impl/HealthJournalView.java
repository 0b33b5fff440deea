/*
 * Requests health records through findHealthRecord and receives them as HealthJournalDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.HealthJournalDto;

public interface HealthJournalView extends BaseView {
    void findHealthRecord();

    void findHealthRecordSuccessful(HealthJournalDto dto);
}
