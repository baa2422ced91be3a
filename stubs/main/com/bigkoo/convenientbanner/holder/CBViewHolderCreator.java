// Replacement for the com.bigkoo.convenientbanner library: makes a new page holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
