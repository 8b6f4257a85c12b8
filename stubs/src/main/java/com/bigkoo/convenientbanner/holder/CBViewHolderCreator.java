// Stand-in for ConvenientBanner's CBViewHolderCreator (not served by any registry).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
