/*
 * Two view callbacks: one to hide progress and one to show a success state.
 */
package com.landetec.epwp.module.dogoodworks.view;

public interface DoGoodWorksView {
    void hiedProgress();

    void showSuccessProgress();
}
