/*
 * Models one quiz question: a SubjectDescribe header, its candidate options, and the user's picks
 * held in selectData, selectCan and hasSelected. getCandidates shapes the options by question
 * type, either a fixed Y/N pair for type "1" or letters A to K written into each option's
 * describe, which newDesComparator then sorts by. The inner classes are non-static, so each
 * SubjectDescribe or SubjectOptionItem needs an enclosing SubjectItem instance, which
 * createOptionItem supplies when copying an option.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectItem {
    /**
     * Orders options by describe with String.compareTo, so lettered options sort A, B, C. Both
     * arguments must be SubjectOptionItem or the casts throw ClassCastException, and a null
     * describe throws NullPointerException.
     */
    public static Comparator newDesComparator=new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return ((SubjectOptionItem)o1).getDescribe().compareTo(((SubjectOptionItem)o2).getDescribe());
        }
    };
    private SubjectDescribe testPaper;
    private List<SubjectOptionItem> candidates;
    private Map<Integer,SubjectOptionItem> selectData;
    private List<SubjectOptionItem> selectCan;
    private boolean hasSelected;
    public SubjectDescribe getTestPaper() {
        return testPaper;
    }

    public void setTestPaper(SubjectDescribe testPaper) {
        this.testPaper = testPaper;
    }

    /**
     * Rewrites the stored list in place on each call and returns it, not a copy. testPaper must be
     * set first, since its type picks the branch.
     */
    public List<SubjectOptionItem> getCandidates() {
        if(testPaper.getType().equals("1"))
        {
            //判断题
            if((candidates==null||candidates.size()<2)&&testPaper.getType().equals("1"))
            {
                candidates=new ArrayList<>();
                candidates.add(new SubjectOptionItem("Y","正确"));
                candidates.add(new SubjectOptionItem("N","错误"));
            }

        }else{
            // Labels by index: 0 becomes A, 1 becomes B, up to 10 as K. A four-option list ends as
            // A, B, C, D, and options past index 10 keep their current describe.
            for(int i=0;i<candidates.size();i++)
            {
                switch (i)
                {
                    case 0:
                        candidates.get(i).setDescribe("A");
                        break;
                    case 1:
                        candidates.get(i).setDescribe("B");
                        break;
                    case 2:
                        candidates.get(i).setDescribe("C");
                        break;
                    case 3:
                        candidates.get(i).setDescribe("D");
                        break;
                    case 4:
                        candidates.get(i).setDescribe("E");
                        break;
                    case 5:
                        candidates.get(i).setDescribe("F");
                        break;
                    case 6:
                        candidates.get(i).setDescribe("G");
                        break;
                    case 7:
                        candidates.get(i).setDescribe("H");
                        break;
                    case 8:
                        candidates.get(i).setDescribe("I");
                        break;
                    case 9:
                        candidates.get(i).setDescribe("J");
                        break;
                    case 10:
                        candidates.get(i).setDescribe("K");
                        break;
                }
            }
        }
        return candidates;
    }

    public void setCandidates(List<SubjectOptionItem> candidates) {
        this.candidates = candidates;
    }

    public Map<Integer, SubjectOptionItem> getSelectData() {
        return selectData;
    }

    public void setSelectData(Map<Integer, SubjectOptionItem> selectData) {
        this.selectData = selectData;
    }

    public List<SubjectOptionItem> getSelectCan() {
        return selectCan;
    }

    public void setSelectCan(List<SubjectOptionItem> selectCan) {
        // The size is logged before storing, so a null list throws NullPointerException here.
        Log.d("set---answersSize",": "+selectCan.size());
        this.selectCan = selectCan;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    /**
     * Selection state starts as an empty map and list with nothing selected; testPaper and
     * candidates stay null until set.
     */
    public SubjectItem() {
        selectCan=new ArrayList<>();
        selectData=new HashMap<>();
        hasSelected=false;
    }
    /**
     * The no-arg constructor sets every field to "", so getType returns "" by default and
     * getCandidates then takes the lettered branch.
     */
    public class SubjectDescribe{
        private String id;//题目唯一id
        private String sort;//第几题
        private String titleName;//题干
        private String xzKey;//正确答案
        private String type;//题类型
        private String udf1;
        public SubjectDescribe() {
            id="";
            sort="";
            titleName="";
            xzKey="";
            type="";
            udf1="";
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getXzKey() {
            return xzKey;
        }

        public void setXzKey(String xzKey) {
            this.xzKey = xzKey;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUdf1() {
            return udf1;
        }

        public void setUdf1(String udf1) {
            this.udf1 = udf1;
        }
    }
    /**
     * The inner class needs an enclosing instance, so copies are made through a SubjectItem. The
     * copy is a separate object, so changing its selected flag leaves me unchanged.
     */
    public SubjectOptionItem createOptionItem(SubjectOptionItem me)
    {
        return new SubjectOptionItem(me);
    }
    public class SubjectOptionItem{
        private String describe;
        private String id;
        private String teId;
        private String candid;
        private boolean selected;

        public SubjectOptionItem() {
            describe="";
            id="";
            teId="";
            candid="";
            selected=false;

        }
        /**
         * selected keeps its Java default of false, and id and teId start empty.
         */
        public SubjectOptionItem(String des,String candid) {
            describe=des;
            id="";
            teId="";
            this.candid=candid;

        }
        /**
         * Field-by-field copy of me, which must be non-null.
         */
        public SubjectOptionItem(SubjectOptionItem me) {
            describe=me.getDescribe();
            id=me.getId();
            teId=me.getTeId();
            candid=me.getCandid();
            selected=me.isSelected();

        }
        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeId() {
            return teId;
        }

        public void setTeId(String teId) {
            this.teId = teId;
        }

        public String getCandid() {
            return candid;
        }

        public void setCandid(String candid) {
            this.candid = candid;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
