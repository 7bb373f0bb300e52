/*
 * Holds one result of a request: a code, a description, a success flag and a list of DataDTO
 * entries, each describing one ad with its texts, image URLs, promote and sck URLs and IDs. Every
 * field is public and also has a plain getter and setter, so both routes read and write the same
 * value.
 */
package com.norlavio.mob.core.landing.interact.tuia.request;

import com.norlavio.mob.core.base.config.NotProguard;

import java.util.List;

@NotProguard
public class TuiAResultBean {

    public String code;
    public String desc;
    /**
     * Boxed Boolean with no default, so it stays null when never set.
     */
    public Boolean success;
    /**
     * Null until set; setData stores the given list reference, so later changes to that list show
     * through getData.
     */
    public List<DataDTO> data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the boxed field unchanged, so the result can be true, false or null; unboxing it in
     * a condition such as if (bean.isSuccess()) throws NullPointerException when null, while
     * Boolean.TRUE.equals(bean.isSuccess()) does not.
     */
    public Boolean isSuccess() {
        return success;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataDTO can be created on its own without an enclosing
     * TuiAResultBean instance.
     */
    @NotProguard
    public static class DataDTO {

        /**
         * advertId, isFreeAdvert and sckType are boxed Integers and may be null; unboxing them to
         * int without a check throws NullPointerException.
         */
        public Integer advertId;
        /**
         * Typed as Object, like layerId and packageName, so any value can be stored here; callers
         * must check its runtime type before casting.
         */
        public Object appName;
        public String bannerPngUrl;
        public String buttonText;
        public String couponRemark;
        public String description;
        public Integer isFreeAdvert;
        public Object layerId;
        public String orderId;
        public Object packageName;
        public String promoteUrl;
        public Integer sckType;
        public String sckUrl;
        public String thumbnailPngUrl;
        public String title;

        public Integer getAdvertId() {
            return advertId;
        }

        public Object getAppName() {
            return appName;
        }

        public String getBannerPngUrl() {
            return bannerPngUrl;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getCouponRemark() {
            return couponRemark;
        }

        public String getDescription() {
            return description;
        }

        public Integer getIsFreeAdvert() {
            return isFreeAdvert;
        }

        public Object getLayerId() {
            return layerId;
        }

        public String getOrderId() {
            return orderId;
        }

        public Object getPackageName() {
            return packageName;
        }

        public String getPromoteUrl() {
            return promoteUrl;
        }

        public Integer getSckType() {
            return sckType;
        }

        public String getSckUrl() {
            return sckUrl;
        }

        public String getThumbnailPngUrl() {
            return thumbnailPngUrl;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Stores the value as given, with no range or null check.
         */
        public void setAdvertId(Integer advertId) {
            this.advertId = advertId;
        }

        public void setAppName(Object appName) {
            this.appName = appName;
        }

        public void setBannerPngUrl(String bannerPngUrl) {
            this.bannerPngUrl = bannerPngUrl;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setCouponRemark(String couponRemark) {
            this.couponRemark = couponRemark;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIsFreeAdvert(Integer isFreeAdvert) {
            this.isFreeAdvert = isFreeAdvert;
        }

        public void setLayerId(Object layerId) {
            this.layerId = layerId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPackageName(Object packageName) {
            this.packageName = packageName;
        }

        public void setPromoteUrl(String promoteUrl) {
            this.promoteUrl = promoteUrl;
        }

        public void setSckType(Integer sckType) {
            this.sckType = sckType;
        }

        public void setSckUrl(String sckUrl) {
            this.sckUrl = sckUrl;
        }

        public void setThumbnailPngUrl(String thumbnailPngUrl) {
            this.thumbnailPngUrl = thumbnailPngUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
