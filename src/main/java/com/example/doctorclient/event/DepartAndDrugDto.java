/*
 * Models a two-level reply: data.head lists groups, each with a name, a click flag and its child
 * templates.
 */
package com.example.doctorclient.event;

import java.util.List;

/** The template groups (head) with their templates (child: name, value = template id). */
public class DepartAndDrugDto {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<HeadBeanX> head;

        public List<HeadBeanX> getHead() { return head; }

        public static class HeadBeanX {
            private String name;
            /**
             * The only field in these beans with a setter, so a screen can mark a group selected
             * after parsing; it starts false unless the reply sets it.
             */
            private boolean click;
            private List<ChildBean> child;

            public String getName() { return name; }
            public boolean isClick() { return click; }
            public void setClick(boolean click) { this.click = click; }
            public List<ChildBean> getChild() { return child; }

            public static class ChildBean {
                private String name;
                private String value;

                public String getName() { return name; }
                public String getValue() { return value; }
            }
        }
    }
}
