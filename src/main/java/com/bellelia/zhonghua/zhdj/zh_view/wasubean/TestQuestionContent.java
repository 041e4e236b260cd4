/*
 * Turns up to sixteen lettered answer slots, A through P, into a list of key/content pairs, one
 * per non-empty slot. Setters fill the slots; getAllOptions calls initData to copy the current
 * slot values into a HashMap, then wraps each non-empty entry in a new instance whose key is the
 * letter and whose content is the text. Because HashMap order is unspecified, callers rely on
 * compareTo, which orders instances by key, to sort the result.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestQuestionContent implements Comparable{

    /**
     * key and content start as null; only instances built by getAllOptions are sure to have a key
     * set.
     */
    private String key;
    private String content;

    public TestQuestionContent(){

    }

    private String A = "";
    private String B = "";
    private String C = "";
    private String D = "";
    private String E = "";
    private String F = "";
    private String G = "";
    private String H = "";
    private String I = "";
    private String J = "";
    private String K = "";
    private String L = "";
    private String M = "";
    private String N = "";
    private String O = "";
    private String P = "";

    /**
     * data holds a copy of the slot strings taken at the last initData call, so a later setter
     * call is not seen until initData runs again; because the same sixteen keys are put each time,
     * the map never holds more than sixteen entries.
     */
    private HashMap<String,String> data = new HashMap<>();
    public void initData(){
        data.put("A",A);
        data.put("B",B);
        data.put("C",C);
        data.put("D",D);
        data.put("E",E);
        data.put("F",F);
        data.put("G",G);
        data.put("H",H);
        data.put("I",I);
        data.put("J",J);
        data.put("K",K);
        data.put("L",L);
        data.put("M", M);
        data.put("N",N);
        data.put("O",O);
        data.put("P",P);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Calling initData first means the result reflects the current slots. Example: with A="Yes",
     * B="" and C="No", the list holds two entries, keys A and C, in map order; TextUtils.isEmpty
     * also drops slots set to null.
     */
    public List<TestQuestionContent> getAllOptions(){
        initData();
        List<TestQuestionContent> testQuestionContentList = new ArrayList<>();
        for (Map.Entry<String,String> e: data.entrySet()) {
            if (!TextUtils.isEmpty(e.getValue())){
                TestQuestionContent testQuestionContent = new TestQuestionContent();
                testQuestionContent.setKey(e.getKey());
                testQuestionContent.setContent(e.getValue());
                testQuestionContentList.add(testQuestionContent);
            }
        }
        return testQuestionContentList;
    }


    public String getA() {
        return A;
    }

    public void setA(String a) {
        A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getD() {
        return D;
    }

    public void setD(String d) {
        D = d;
    }

    public String getE() {
        return E;
    }

    public void setE(String e) {
        E = e;
    }

    public String getF() {
        return F;
    }

    public void setF(String f) {
        F = f;
    }

    public String getG() {
        return G;
    }

    public void setG(String g) {
        G = g;
    }

    public String getH() {
        return H;
    }

    public void setH(String h) {
        H = h;
    }

    public String getI() {
        return I;
    }

    public void setI(String i) {
        I = i;
    }

    public String getJ() {
        return J;
    }

    public void setJ(String j) {
        J = j;
    }

    public String getK() {
        return K;
    }

    public void setK(String k) {
        K = k;
    }

    public String getL() {
        return L;
    }

    public void setL(String l) {
        L = l;
    }

    public String getM() {
        return M;
    }

    public void setM(String m) {
        M = m;
    }

    public String getN() {
        return N;
    }

    public void setN(String n) {
        N = n;
    }

    public String getO() {
        return O;
    }

    public void setO(String o) {
        O = o;
    }

    public String getP() {
        return P;
    }

    public void setP(String p) {
        P = p;
    }

    /**
     * Compares keys as strings, so single letters sort alphabetically (A before C). Both keys must
     * be non-null and o must be a TestQuestionContent, or a NullPointerException or
     * ClassCastException follows.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return this.getKey().compareTo(((TestQuestionContent)o).getKey());
    }
}
