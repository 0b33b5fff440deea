/*
 * getPrevious requests one earlier record; the result arrives as LoadingRecordDetailsDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LoadingRecordDetailsDto;

public interface LoadingRecordDetailsView extends BaseView {
    void getPrevious();

    void getPreviousSuccessful(LoadingRecordDetailsDto dto);
}
