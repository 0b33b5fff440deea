/*
 * Holds search results as a list of named groups, each with its own list of rows carrying image,
 * title, note, ids and a url. ResultType is also the group type in SearchOfflineResultInfoDto, so
 * a change to it affects both reply shapes.
 */
package com.example.doctorclient.event;

import java.util.List;

/** index/search in its list form: data = named groups of rows. */
public class SearchByTypeResultInfoDto {
    private List<ResultType> data;

    public List<ResultType> getData() {
        return data;
    }

    /**
     * Replaces the whole group list; it is the one setter in this file, so results can be swapped
     * after reading.
     */
    public void setData(List<ResultType> data) {
        this.data = data;
    }

    public static class ResultType {
        private String name;
        private List<ResultData> data;

        public String getName() {
            return name;
        }

        public List<ResultData> getData() {
            return data;
        }

        /**
         * Every field is a string with no setter, so a row with a missing url or IUID reads as
         * null and must be checked before use.
         */
        public static class ResultData {
            private String the_img;
            private String title;
            private String note;
            private String IUID;
            private String userid;
            private String url;

            public String getThe_img() {
                return the_img;
            }

            public String getTitle() {
                return title;
            }

            public String getNote() {
                return note;
            }

            public String getIUID() {
                return IUID;
            }

            public String getUserid() {
                return userid;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
