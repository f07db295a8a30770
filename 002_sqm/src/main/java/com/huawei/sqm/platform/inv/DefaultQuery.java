/*
 * Returns the deserialized response unchanged as the result. printParas switches both request and
 * response logging, and failures are always logged with their stack trace.
 */
package com.huawei.sqm.platform.inv;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sqm.cbb.common.connect.SendLogOption;

public class DefaultQuery<R> extends ConditionQuery<R,R>
{

    private final TypeReference<R> rspType;
    
    public DefaultQuery(String url, boolean printParas, TypeReference<R> rspType)
    {
        super(url, new SendLogOption(printParas, printParas, true, ONE_SECOND));
        this.rspType = rspType;
    }
    
    /**
     * Exists only to make addPara public for callers outside the package.
     */
    @Override
    public void addPara(String paraName, Object value)
    {
        super.addPara(paraName, value);
    }

    @Override
    protected R parseDataType(R rsp)
    {
        return rsp;
    }

    @Override
    protected TypeReference<R> getRspTypeReference()
    {
        return rspType;
    }

}
