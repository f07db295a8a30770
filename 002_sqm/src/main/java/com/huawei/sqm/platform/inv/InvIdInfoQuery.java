/*
 * Queries an ID service and returns the list stored under "ids" in the response map. sendQuery
 * sends the parameters as GET or POST according to restMethod, and any other method throws
 * ServiceException. queryByResInsId builds the request, runs it quietly and indexes the results by
 * longid.
 */
package com.huawei.sqm.platform.inv;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.platform.inv.model.InvIdInfo;
import com.sqm.cbb.common.api.RestSender;
import com.sqm.cbb.common.connect.SendLogOption;
import com.utraffic.cbb.common.resthelper.RestfulMethod;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvIdInfoQuery extends ConditionQuery<List<InvIdInfo>, Map<String, List<InvIdInfo>>>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(InvIdInfoQuery.class);
    
    public InvIdInfoQuery()
    {
        super("/rest/utrafficinvidgenservice/v3/ids", new SendLogOption(true, true, true, ONE_SECOND));
        this.restMethod = RestfulMethod.GET;
    }
    
    /**
     * Only GET and POST are accepted by sendQuery; any other method fails only when the query is
     * sent.
     */
    public InvIdInfoQuery(RestfulMethod restMethod)
    {
        super("/rest/utrafficinvidgenservice/v3/ids", new SendLogOption(true, true, true, ONE_SECOND));
        this.restMethod =restMethod;
    }
    
    public Map<String, InvIdInfo> queryByResInsId(Set<String> resInsIds)
    {
        if(CollectionUtils.isEmpty(resInsIds))
        {
            return Collections.emptyMap();
        }

        // Forces GET whatever method the constructor set. Repeated calls overwrite the same three
        // parameters, because addPara replaces values by name.
        restMethod = RestfulMethod.GET;
        addPara("longids", resInsIds);
        addPara("uuids", Collections.emptyList());
        addPara("u2000uuids", Collections.emptyList());
        
        // A failed query returns null and ends up as an empty map; a repeated longid keeps the
        // later record.
        List<InvIdInfo> invIdInfos = queryQuietly();
        if (CollectionUtils.isEmpty(invIdInfos))
        {
            return Collections.emptyMap();
        }
        Map<String, InvIdInfo> resInsId2InvIdInfos = new HashMap<String, InvIdInfo>();
        for (InvIdInfo invIdInfo : invIdInfos)
        {
            resInsId2InvIdInfos.put(invIdInfo.getLongid(), invIdInfo);
        }
        return resInsId2InvIdInfos;
    }

    @Override
    protected List<InvIdInfo> parseDataType(Map<String, List<InvIdInfo>> rsp) throws ServiceException
    {
        // A null response or a missing "ids" key gives null, which queryByResInsId treats as
        // empty.
        return null == rsp ? null:rsp.get("ids");
    }

    @Override
    protected TypeReference<Map<String, List<InvIdInfo>>> getRspTypeReference()
    {
        return new SqmMapTypeReference();
    }
    
    @Override
    protected String sendQuery(String url, Map<String, Object> queryParas, Integer restTimeout) throws ServiceException
    {
        if(restMethod.equals(RestfulMethod.GET))
        {
            return super.sendQuery(url, queryParas, restTimeout);
        }
        else if(restMethod.equals(RestfulMethod.POST))
        {
            // POST sends the parameters through RestSender.postParamWithBody with the same
            // timeout.
            return RestSender.postParamWithBody(url, queryParas, restTimeout);
        }
        else
        {
            LOGGER.error("restMethod: {} is not supported.", restMethod.name());
            throw new ServiceException("restMethod: " + restMethod.name() + " is not supported."); 
        }
    }

    /**
     * A concrete subclass lets Jackson keep the nested generic map type.
     */
    private static class SqmMapTypeReference extends TypeReference<Map<String, List<InvIdInfo>>>
    {
        
    }

    
}
