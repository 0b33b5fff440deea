/*
 * Searches by name and type; the matches arrive together as one SearchByTypeResultInfoDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.SearchByTypeResultInfoDto;

public interface SearchByTypeView extends BaseView {
    void getSearchResult(String name, String type);

    void getSearchResultSuccessful(SearchByTypeResultInfoDto dto);
}
