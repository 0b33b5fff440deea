/*
 * Only its nested DataBean has members: a name, an IUID and a click flag that screens can toggle;
 * the outer class carries nothing.
 */
package com.example.doctorclient.event;

/** A child row of a template group. */
public class DepartidDto {

    public static class DataBean {
        private String name;
        private String IUID;
        private boolean click;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIUID() { return IUID; }
        public void setIUID(String IUID) { this.IUID = IUID; }
        public boolean isClick() { return click; }
        public void setClick(boolean click) { this.click = click; }
    }
}
