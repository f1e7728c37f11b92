package com.bigkoo.convenientbanner.holder;

/** Stand-in for ConvenientBanner's CBViewHolderCreator: makes a holder for each page. */
public interface CBViewHolderCreator<T> {
    Holder<T> createHolder();
}
