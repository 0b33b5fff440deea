/*
 * Wraps one data block holding three optional ResultType groups; an absent group reads as null, so
 * check each getter's result before reading its rows.
 */
package com.example.doctorclient.event;

/** index/search in its grouped form: data.disease, data.news, data.shop (any may be absent). */
public class SearchOfflineResultInfoDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reuses SearchByTypeResultInfoDto.ResultType, so each group has a name and a list of
         * ResultData rows.
         */
        private SearchByTypeResultInfoDto.ResultType disease;
        private SearchByTypeResultInfoDto.ResultType news;
        private SearchByTypeResultInfoDto.ResultType shop;

        public SearchByTypeResultInfoDto.ResultType getDisease() {
            return disease;
        }

        public SearchByTypeResultInfoDto.ResultType getNews() {
            return news;
        }

        public SearchByTypeResultInfoDto.ResultType getShop() {
            return shop;
        }
    }
}
