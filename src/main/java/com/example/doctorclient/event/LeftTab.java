/*
 * Holds one category for LeftAdapter: its fixed name, whether it is selected and the products
 * shown under it.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;
import java.util.List;

/** A category of the homepage's recommended products, with its products. */
public class LeftTab {
    private final String name;
    private boolean selector;
    /**
     * Starts as an empty list, so getPageProducts returns a list even before any products are set.
     */
    private List<PageProduct> pageProducts = new ArrayList<>();

    /**
     * Leaves selector false; the two-argument constructor sets it.
     */
    public LeftTab(String name) {
        this.name = name;
    }

    public LeftTab(String name, boolean selector) {
        this.name = name;
        this.selector = selector;
    }

    public String getName() {
        return name;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public List<PageProduct> getPageProducts() {
        return pageProducts;
    }

    public void setPageProducts(List<PageProduct> pageProducts) {
        this.pageProducts = pageProducts;
    }
}
