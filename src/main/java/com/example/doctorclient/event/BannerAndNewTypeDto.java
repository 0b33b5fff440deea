/*
 * Carries the home index reply's two lists: banners as BannerDto items, and news types whose
 * nested bean holds only a name.
 */
package com.example.doctorclient.event;

import java.util.List;

/** data of index/getDoctIndex (read with fastjson, hence the setters). */
public class BannerAndNewTypeDto {
    private List<BannerDto> banner;
    /**
     * The underscore name matches the reply's new_type key, which fastjson maps through
     * getNew_type and setNew_type.
     */
    private List<NewTypeBean> new_type;

    public List<BannerDto> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerDto> banner) {
        this.banner = banner;
    }

    public List<NewTypeBean> getNew_type() {
        return new_type;
    }

    public void setNew_type(List<NewTypeBean> new_type) {
        this.new_type = new_type;
    }

    public static class NewTypeBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
