/*
 * Represents one row of a list sent by the server, with thirty-seven string fields, each tied to a
 * column of the jkbh_LIST table. fromJson reads 24 of them from uppercase keys, and toJson writes
 * the same 24 under lowercase keys. Because org.json matches keys case-sensitively, the output of
 * toJson fed back into fromJson finds none of its keys and sets every covered field to an empty
 * string.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "jkbh_LIST")
public class JKS_JKM_LIST extends Model
{

    @Column(name = "xm")
    public String xm;
    @Column(name = "fid")
    public String fid;
    /**
     * userid is not part of either JSON conversion; it holds whatever value it was given directly.
     */
    @Column(name = "userid")
    public String userid;
    @Column(name = "sfzh")
    public String sfzh;
    @Column(name = "lsh")
    public String lsh;
    @Column(name = "xmje")
    public String xmje;
    @Column(name = "xmbm")
    public String xmbm;
    @Column(name = "wbywdmsm")
    public String wbywdmsm;
    @Column(name = "jkbh")
    public String jkbh;
    @Column(name = "sxbm")
    public String sxbm;
    @Column(name = "sxmc")
    public String sxmc;
    @Column(name = "dwbm")
    public String dwbm;
    @Column(name = "dwmc")
    public String dwmc;
    @Column(name = "jkr")
    public String jkr;
    @Column(name = "kprq")
    public String kprq;
    @Column(name = "zje")
    public String zje;
    @Column(name = "xmmc")
    public String xmmc;
    @Column(name = "sl")
    public String sl;
    @Column(name = "je")
    public String je;
    @Column(name = "fxmbm")
    public String fxmbm;
    @Column(name = "fxmmc")
    public String fxmmc;
    @Column(name = "fsfbs")
    public String fsfbs;
    @Column(name = "fssje")
    public String fssje;
    @Column(name = "ffsxmbm")
    public String ffsxmbm;
    @Column(name = "ffsxmmc")
    public String ffsxmmc;
    /**
     * This field and every one after it are stored columns only; neither fromJson nor toJson reads
     * or writes them.
     */
    @Column(name = "hlw")
    public String hlw;
    @Column(name = "ddh")
    public String ddh;
    @Column(name = "jfsj")
    public String jfsj;
    @Column(name = "ysje")
    public String ysje;
    @Column(name = "clbz")
    public String clbz;
    @Column(name = "clsj")
    public String clsj;
    @Column(name = "hpzl")
    public String hpzl;
    @Column(name = "hphm")
    public String hphm;
    @Column(name = "sjly")
    public String sjly;
    @Column(name = "sflx")
    public String sflx;
    @Column(name = "ywdwbh")
    public String ywdwbh;
    @Column(name = "xmgs")
    public String xmgs;


    /**
     * Keys are matched in uppercase: a value sent as "XM" lands in xm, while one sent as "xm" is
     * ignored and xm becomes an empty string. A null json leaves all fields as they were.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {

            this.xm = json.optString("XM");
            this.sfzh = json.optString("SFZH");
            this.lsh = json.optString("LSH");
            this.xmje = json.optString("XMJE");
            this.xmbm = json.optString("XMBM");
            this.wbywdmsm = json.optString("WBYWDMSM");
            this.jkbh = json.optString("JKBH");
            this.sxbm = json.optString("SXBM");
            this.sxmc = json.optString("SXMC");
            this.dwbm = json.optString("DWBM");
            this.dwmc = json.optString("DWMC");
            this.jkr = json.optString("JKR");
            this.kprq = json.optString("KPRQ");
            this.zje = json.optString("ZJE");

            this.xmbm = json.optString("XMBM");
            this.xmmc = json.optString("XMMC");
            this.sl = json.optString("SL");
            this.je = json.optString("JE");
            this.fid = json.optString("FID");
            this.fxmbm = json.optString("FXMBM");
            this.fxmmc = json.optString("FXMMC");
            this.fsfbs = json.optString("FSFBS");
            this.fssje = json.optString("FSSJE");
            this.ffsxmbm = json.optString("FFSXMBM");
            this.ffsxmmc = json.optString("FFSXMMC");

        }
    }

    /**
     * Writes the same 24 fields fromJson fills, under lowercase keys; any still null is left out,
     * because put with a null value removes the key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("xm",this.xm);
        jsonObject.put("sfzh",this.sfzh);
        jsonObject.put("lsh",this.lsh);

        jsonObject.put("xmje",this.xmje);
        jsonObject.put("xmbm",this.xmbm);
        jsonObject.put("wbywdmsm",this.wbywdmsm);

        jsonObject.put("jkbh",this.jkbh);
        jsonObject.put("sxbm",this.sxbm);
        jsonObject.put("sxmc",this.sxmc);

        jsonObject.put("dwbm",this.dwbm);
        jsonObject.put("dwmc",this.dwmc);
        jsonObject.put("jkr",this.jkr);
        jsonObject.put("kprq",this.kprq);
        jsonObject.put("zje",this.zje);

        jsonObject.put("xmmc",this.xmmc);
        jsonObject.put("sl",this.sl);
        jsonObject.put("je",this.je);

        jsonObject.put("fid",this.fid);
        jsonObject.put("fxmbm",this.fxmbm);
        jsonObject.put("fxmmc",this.fxmmc);

        jsonObject.put("fsfbs",this.fsfbs);
        jsonObject.put("fssje",this.fssje);
        jsonObject.put("ffsxmbm",this.ffsxmbm);
        jsonObject.put("ffsxmmc",this.ffsxmmc);

        return jsonObject;
    }

}
