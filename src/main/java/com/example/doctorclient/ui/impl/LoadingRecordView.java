/*
 * Requests the index of earlier records and receives them as LoadingRecordListDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LoadingRecordListDto;

public interface LoadingRecordView extends BaseView {
    void findPreviousRecordIndex();

    void findPreviousRecordIndexSuccessful(LoadingRecordListDto dto);
}
