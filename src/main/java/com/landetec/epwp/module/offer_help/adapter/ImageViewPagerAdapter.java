package com.landetec.epwp.module.offer_help.adapter;

/**
 * 广告图适配器
 */
public class ImageViewPagerAdapter {
}
