/*
 * Holds the loading and error resource ids and the center-crop and cross-fade flags. Only the
 * nested Builder creates instances, writing the private fields directly, and outside code reads
 * them through the getters. Any field left unset stays 0 or false.
 */
package com.alnelin.imageloader;

/**
 * 用于图片的一些配置参数
 */
public class ImageOptions {
    private int loadingRes;
    private int errorRes;
    private boolean centerCrop;
    private boolean crossFade;

    /**
     * Private, so instances come only from Builder.
     */
    private ImageOptions(){}

    public int getLoadingRes() {
        return loadingRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public static class Builder{
        /**
         * createOptions returns this same object every time, so calling a setter after it also changes
         * options already handed out.
         */
        private ImageOptions imageOptions ;
        /**
         * Each Builder starts from one fresh ImageOptions; every setter writes into it and returns
         * the Builder, so calls can be chained.
         */
        public Builder(){
            imageOptions = new ImageOptions();
        }

        public Builder centerCrop(boolean centerCrop){
            imageOptions.centerCrop = centerCrop;
            return this;
        }

        /**
         * 是否开启淡入淡出 默认关闭
         */
        public Builder crossFade(boolean crossFade){
            imageOptions.crossFade = crossFade;
            return this;
        }

        public Builder errorRes(int errorRes){
            imageOptions.errorRes = errorRes;
            return this;
        }

        public Builder loadingRes(int loadingRes){
            imageOptions.loadingRes = loadingRes;
            return this;
        }

        public ImageOptions createOptions(){
            return imageOptions;
        }
    }
}
