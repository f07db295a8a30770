/*
 * Queries inventory data for one solution type and resource type. The setters store paging,
 * ordering, property and filter parameters in queryParas. parseDataType rejects a response with a
 * non-zero error code by throwing ServiceException. It optionally re-keys the data rows by
 * groupAttrName. query() then fills an empty dsrcResID on each row from the FDN found in its
 * idmap.
 */
package com.huawei.sqm.platform.inv;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.connect.SendLogOption;
import com.sqm.cbb.common.util.ThrowExceptionUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

public class GpInvQuery extends ConditionQuery<Map<String, Map<String, String>>, PerfInventoryResponse>
{
    public static final String DSRCIDLIST_NESCAN = "NEScan";
    
    private static final String ATTR_FILTER_MAP = "filterMap";
    
    
    private static final Pattern FDN_RE = Pattern.compile("~~\\d+~~(EM=.+?)@@\\d+@@");
    
    
    /**
     * Null until setGroupAttrName is called, which means the rows keep the keys the service
     * returned.
     */
    private String groupAttrName;

    public GpInvQuery(EnumResType resType, EnumSolutionType solutionType, boolean printParas)
    {
        super("/rest/perfinvolapanlyservice/v1/invdata/solutiontype/" + solutionType.getId() + "/resspec/" + resType.getName(), new SendLogOption(printParas, printParas, true, ONE_SECOND));
    }

    /**
     * A null or empty collection adds nothing; each value goes through addFilter, so it merges
     * with values already stored.
     */
    public void addFilters(String propertyName,Collection<?> values)
    {
        if (CollectionUtils.isEmpty(values))
        {
            return;
        }
        for (Object value : values)
        {
            addFilter(propertyName, value);
        }
    }
    
    @SuppressWarnings("unchecked")
    public void addFilter(String propertyName, Object value)
    {
        Assert.hasText(propertyName, "propertyName is empty.");
        Assert.notNull(value, "value is null.");
        
        // Filters live in one nested map under the "filterMap" parameter, which is created on
        // first use.
        Map<String, Object> filterMap = (Map<String, Object>)getPara(ATTR_FILTER_MAP);
        if (null == filterMap)
        {
            filterMap = new HashMap<>();
            queryParas.put(ATTR_FILTER_MAP, filterMap);
        }
        
        // A collection value replaces whatever was stored for the property rather than merging
        // with it.
        if (value instanceof Collection)
        {
            filterMap.put(propertyName, value);
            return;
        }
        // The first single value is stored bare, and a second one turns the entry into a
        // LinkedHashSet holding both in insertion order. For example, values 1, 2, 2 give {1, 2}.
        // A LinkedHashSet passed earlier as a whole collection is then added to in place.
        Object oldValue = filterMap.get(propertyName);
        if (null == oldValue)
        {
            filterMap.put(propertyName, value);
        }
        else if (oldValue instanceof LinkedHashSet<?>)
        {
            ((LinkedHashSet<Object>)oldValue).add(value);
        }
        else
        {
            Set<Object> tmpValues = new LinkedHashSet<Object>();
            if (oldValue instanceof Collection)
            {
                tmpValues.addAll((Collection<?>)oldValue);
            }
            else
            {
                tmpValues.add(oldValue);
            }
            tmpValues.add(value);
            filterMap.put(propertyName, tmpValues);
        }
    }

    /**
     * The varargs array is stored as is, and a null array fails the notNull assertion in addPara.
     */
    public void setDsrcIDList(String... dsrcs)
    {
        addPara("dsrcIDList", dsrcs);
    }

    public void setOrder(EnumOrder order)
    {
        Assert.notNull(order, "order is null.");
        addPara("order", order.toString());
    }

    public void setOrderByProps(String... propNames)
    {
        addPara("orderByProps", propNames);
    }

    public void setPageNumber(int pageNumber)
    {
        // Zero is accepted as a page number.
        Assert.isTrue(pageNumber >= 0, "pageNumber invalid: " + pageNumber);
        addPara("pageNumber", pageNumber);
    }

    public void setPropertyList(String... propNames)
    {
        if(null != propNames)
        {
            // The HashSet drops duplicates and the caller's order. The three added names ensure
            // that query() can read dsrcResID and idmap.
            Set<String> tmpPropNames = new HashSet<String>(Arrays.asList(propNames));
            tmpPropNames.add("dsrcResID");
            tmpPropNames.add("uuid");
            tmpPropNames.add("idmap");
            addPara("propertyList", tmpPropNames);
        }
    }

    public void setSizePerPage(int sizePerPage)
    {
        Assert.isTrue(sizePerPage > 0, "sizePerPage invalid: " + sizePerPage);
        addPara("sizePerPage", sizePerPage);
    }

    @Override
    protected Map<String, Map<String, String>> parseDataType(PerfInventoryResponse rsp)
            throws ServiceException
    {
        if(0 != rsp.getErrorCode())
        {
            ThrowExceptionUtils.throwServiceException("query return error. errCode=" + rsp.getErrorCode() + ",errMsg=" + rsp.getErrorMsg());
        }
        Map<String, Map<String, String>> datas = rsp.getData();
        
        // With no group attribute, or with "res_ins_id", the data map is returned under its
        // original keys.
        if(MapUtils.isEmpty(datas) || null == groupAttrName|| "res_ins_id".equals(groupAttrName))
        {
            return datas;
        }
        Map<String, Map<String, String>> results = new HashMap<String, Map<String, String>>();
        for(Map.Entry<String,Map<String,String>> dataEntry : datas.entrySet())
        {
            Map<String,String> keyValues = dataEntry.getValue();
            // A row lacking the attribute is keyed by null, and rows sharing a value collide, with
            // the last one seen winning.
            results.put(keyValues.get(groupAttrName), keyValues);
        }
        
        return results;
    }

    @Override
    protected TypeReference<PerfInventoryResponse> getRspTypeReference()
    {
        // A new concrete subclass is returned on each call so that Jackson can read the generic
        // type.
        return new SqmTypeReference();
    }
    
    @Override
    public Map<String, Map<String, String>>  query() throws ServiceException
    {
        Map<String, Map<String, String>> results = super.query();
        if(MapUtils.isEmpty(results))
        {
            return results;
        }
        // Edits the row maps in place, so the map returned by super.query() is also the result.
        for(Map.Entry<String,Map<String,String>> resultEntry : results.entrySet())
        {
            Map<String,String> keyValues = resultEntry.getValue();
            String dsrcResID = keyValues.get("dsrcResID");
            String idmap = keyValues.get("idmap");
            
            // Only rows with an empty dsrcResID and a non-empty idmap are filled.
            if(!StringUtils.isEmpty(dsrcResID) || StringUtils.isEmpty(idmap))
            {
                continue;
            }
            
            
            String fdn = parseFdnByIdmap(idmap);
            if(StringUtils.isEmpty(fdn))
            {
                continue;
            }
            
            keyValues.put("dsrcResID", fdn);
        }
        return results;
    }
    
    private String parseFdnByIdmap(String idmap)
    {
        Matcher matcher = FDN_RE.matcher(idmap);
        if(matcher.find())
        {
            return matcher.group(1);
        }
        return null;
    }

    private static class SqmTypeReference extends TypeReference<PerfInventoryResponse>
    {
        
    }

    public void setGroupAttrName(String groupAttrName)
    {
        this.groupAttrName = groupAttrName;
    }
    
}
