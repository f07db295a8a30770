/*
 * Groups one MD's base parameters with its MA models, MIP models and MIP policy. The constructor
 * and field initializers give a new instance a new MDBase, two empty lists and a new policy. The
 * AsnAnnotation entries give ASN field names that differ from the Java names; for example, mdBase
 * maps to oBase and maList maps to lstMAModel. Getters return the stored objects themselves, so
 * edits to them change this model.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@JsonIgnoreProperties
public class MDModel extends AbstractU2AMO implements U2AMO {

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDModel", AsnFieldName = "oBase")
    private MDBase mdBase;
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDModel", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMAModel", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.MAModel", AsnFieldName = "lstMAModel")
    private ArrayList<MAModel> maList = new ArrayList<MAModel>();
    
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDModel", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPModel", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.MIPModel", AsnFieldName = "lstMIP")
    private ArrayList<MIPModel> mipList = new ArrayList<MIPModel>();

    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMDModel", AsnCollectionElementType = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnMIPPolicy", MOCollectionElementType = "com.unisight.u2a.sdn.model.ethoam.MIPPolicy", AsnFieldName = "poMipPolicy")
    private MIPPolicy poMipPolicy = new MIPPolicy();

    public MDModel() {
        super();
        mdBase = new MDBase();
    }

    /**
     * 获取MD参数结构
     */
    public MDBase getMDBase() {
        return this.mdBase;
    }

    /**
     * 设置MD参数结构
     *
     * @param oBase
     */
    public void setMDBase(MDBase oBase) {
        this.mdBase = oBase;
    }

    /**
     * 获取MA结构列表
     */
    public ArrayList<MAModel> getMAList() {
        // There is no null guard here, unlike MAModel.getRMEPList, so after setMAList(null) this
        // returns null.
        return maList;
    }

    /**
     * 设置MA结构列表
     * @param maList
     */
    public void setMAList(ArrayList<MAModel> maList) {
        this.maList = maList;
    }

    /**
     * 获取MIP结构列表
     */
    public ArrayList<MIPModel> getMIPList() {
        return mipList;
    }

    /**
     * 设置MIP结构列表
     * @param mipList
     */
    public void setMIPList(ArrayList<MIPModel> mipList) {
        this.mipList = mipList;
    }

    /**
     * Builds a new one-element list holding the field name mdBase on every call, so changing the
     * returned list does not affect later calls.
     */
    protected Collection<String> getMainKeys() {
        List<String> subFieldMap = new ArrayList<>();
        subFieldMap.add("mdBase");
        return subFieldMap;
    }

    /**
     * Returns the MD name from mdBase; throws NullPointerException after setMDBase(null).
     */
    @Override
    public String toString() {
        return mdBase.getMDName();
    }

    public MIPPolicy getPoMipPolicy() {
        return poMipPolicy;
    }

    public void setPoMipPolicy(MIPPolicy poMipPolicy) {
        this.poMipPolicy = poMipPolicy;
    }
}
