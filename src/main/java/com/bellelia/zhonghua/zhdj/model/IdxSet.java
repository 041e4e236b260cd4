/*
 * Groups three lists of home-index entries, namely carousel, icon and business items, that share
 * one field layout through IdxSet_Item. The three subclasses add nothing but a distinct type, so
 * each list's element class marks which group an item belongs to. All item types are inner,
 * non-static classes, so every instance is tied to an enclosing IdxSet.
 */
package com.bellelia.zhonghua.zhdj.model;

import java.util.List;

public class IdxSet {

    /**
     * Public fields with no initializer: each list stays null until something assigns it.
     */
    public List<Idx_Carousel> carouselSet;
    public List<Icon>  iconSet;
    public List<Bus>  busSet;


    /**
     * Fields are package-private with getters and setters; only id is numeric, and every other
     * value, including showPosi, is kept as a String.
     */
    public class IdxSet_Item{
        /*
            id	数据id	int
            name	名称	String
            title	标题	String
            descri	简介	String
            productType	产品分类(产品一级分类大类)	String
            redirectType	跳转类型(输入url,输入商品id)	String
            busId	业务id	String
            busDesc	业务描述	String
            urlH5	H5访问地址	String
            urlAndroid	安卓访问地址	String
            showPosi	0:轮播图,1:热门推荐	String
        */
        int id;
        String name ;
        String title ;
        String descri ;
        String productType ;
        String redirectType ;
        String busId ;
        String busDesc ;
        /**
         * tagCode is the one field the table above does not describe.
         */
        String tagCode ;
        String urlH5 ;
        String urlAndroid ;
        String imgUrl ;
        /**
         * showPosi is stored as given; the values the table lists are not enforced here.
         */
        String showPosi ;

        /**
         * An inner class's constructor takes the enclosing IdxSet implicitly, so an item can only
         * be created from an IdxSet instance, e.g. idxSet.new Icon().
         */
        public IdxSet_Item(){
        }


        public String getUrlH5() {
            return urlH5;
        }

        public void setUrlH5(String urlH5) {
            this.urlH5 = urlH5;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescri() {
            return descri;
        }

        public void setDescri(String descri) {
            this.descri = descri;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }


        public String getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(String redirectType) {
            this.redirectType = redirectType;
        }

        public String getBusId() {
            return busId;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public String getBusDesc() {
            return busDesc;
        }

        public void setBusDesc(String busDesc) {
            this.busDesc = busDesc;
        }

        public String getTagCode() {
            return tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getUrlAndroid() {
            return urlAndroid;
        }

        public void setUrlAndroid(String urlAndroid) {
            this.urlAndroid = urlAndroid;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getShowPosi() {
            return showPosi;
        }

        public void setShowPosi(String showPosi) {
            this.showPosi = showPosi;
        }
    }


    /**
     * Idx_Carousel, Icon and Bus add no fields or methods; their constructors just call the
     * IdxSet_Item one.
     */
    public class Idx_Carousel extends IdxSet_Item {
        public Idx_Carousel() {
            super();
        }

    }
    public class Icon extends IdxSet_Item {
        public Icon() {
            super();
        }
    }
    public class Bus extends IdxSet_Item {
        public Bus() {
            super();
        }
    }

}
