/*
 * Resolves data-source IDs to DsrcMapping records over REST and picks EMS IDs for them. Class
 * initialization loads the known EMS IDs from EmsConnectorFactory into EMSIDEXIST. It then
 * schedules a reload on a single-thread timer, and a read-write lock guards every access to that
 * cache. Every lookup merges the requested IDs into one sum that goes into the URL. getEmsID
 * matches IDs by bitwise AND, and it prefers EMS IDs that are present in the cache.
 */
package com.huawei.sqm.platform.inv;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.platform.SQMExecutors;
import com.huawei.sqm.platform.ems.EmsConnectorFactory;
import com.huawei.sqm.platform.inv.model.DsrcMapping;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DsrcMappingQuery
{
    private static final Logger LOGGER = LoggerFactory.getLogger(DsrcMappingQuery.class);
    
    /**
     * Keys and values are both the decimal EMS ID text, and only the keys are read; every access
     * holds LOCK.
     */
    private static final Map<String, String> EMSIDEXIST = new HashMap<>(); 
    
    private static final ReadWriteLock LOCK = new ReentrantReadWriteLock();
    
    /**
     * 900000 ms is 15 minutes.
     */
    private static final long TMPLOADTIME = 900000L;
    
    /**
     * Read only in the static block, when the timer is scheduled. Calling setReloadTimeInterval
     * first runs that block, so a value set there does not change the running schedule.
     */
    private static long reloadTimeInterval = TMPLOADTIME;
    
    static
    {
        // Runs synchronously during class initialization, so the first use of the class waits for
        // the EMS ID fetch.
        reload();
        // The first scheduled reload runs one interval after initialization, and later reloads run
        // at that fixed rate.
        ScheduledExecutorService timer = SQMExecutors.newSingleThreadScheduledExecutor("DsrcMapping");
        timer.scheduleAtFixedRate(new Runnable(){
            @Override
            public void run()
            {
                reload();
            }
        }, reloadTimeInterval, reloadTimeInterval, TimeUnit.MILLISECONDS);
    }
    
    private DsrcMappingQuery()
    {
        
    }
    
    private static void reload()
    {
        List<Integer> emsIDs =  Collections.emptyList();
        try
        {
            // If this throws, emsIDs stays empty, so a non-empty cache compares as changed and is
            // cleared.
            emsIDs = EmsConnectorFactory.getEmsIDs();
        }
        catch(ServiceException e)
        {
            LOGGER.error("getEmsIDs ex.");
        }
        Map<String,String> tmpEmsIDExist = new HashMap<>();
        if(!CollectionUtils.isEmpty(emsIDs))
        {
            for(Integer emsID : emsIDs)
            {
                String emsIDStr = String.valueOf(emsID);
                tmpEmsIDExist.put(emsIDStr, emsIDStr);
            }
        }
        
        // Comparing first means the write lock is taken only when the set of EMS IDs has actually
        // changed.
        if(isEmsIDExistChange(tmpEmsIDExist))
        {
            setEmsIDExist(tmpEmsIDExist);
        }
        
        printEmsIDExist();
    }
    
    /**
     * Returns an empty map for empty input or a failed query; if two records share a dsrcID, the
     * later one wins.
     */
    public static Map<Long, DsrcMapping> queryByDsrcID(Collection<Long> dsrcIDs)
    {
        List<DsrcMapping> dsrcMappings = query(dsrcIDs);
        
        Map<Long, DsrcMapping> dsrcID2DsrcMapping = new HashMap<>();
        for(DsrcMapping dsrcMapping : dsrcMappings)
        {
            dsrcID2DsrcMapping.put(dsrcMapping.getDsrcID(), dsrcMapping);
        }
        return dsrcID2DsrcMapping;
    }
    
    public static Map<Long, String> queryDsrcByDsrcID(Collection<Long> dsrcIDs)
    {
        List<DsrcMapping> dsrcMappings = query(dsrcIDs);
        
        Map<Long, String> dsrcID2Dsrc = new HashMap<>();
        for(DsrcMapping dsrcMapping : dsrcMappings)
        {
            dsrcID2Dsrc.put(dsrcMapping.getDsrcID(), dsrcMapping.getDsrc());
        }
        return dsrcID2Dsrc;
    }

    /**
     * Passes Long.MAX_VALUE, which has every bit except the sign set, as the only ID. The result
     * is logged at warn level on each call.
     */
    public static Map<Long, String> queryDsrcID2EmsIDs()
    {
        Map<Long, String> dsrcID2EmsIDs = queryEmsIDByDsrcID(Arrays.asList(Long.MAX_VALUE));
        LOGGER.warn("dsrcID2EmsIDs={}", dsrcID2EmsIDs);
        return dsrcID2EmsIDs;
    }
    
    
    /**
     *  从DsrcMapping数据中查询EmsID。
     *  如果发现多个EMSID的时候，则进行遍历EMS列表。
     *  如果遍历完毕都无法找到有效的EMSID的时候，那么就直接取最后一个EMS进行返回。
     */
    public static String getEmsID(Long dsrcID, Map<Long, String> dsrcID2EmsIDs)
    {
        // Returns null for a null dsrcID or an empty map.
        if(MapUtils.isEmpty(dsrcID2EmsIDs) || null == dsrcID)
        {
            return null;
        }
        String emsID = null;
        for(Map.Entry<Long, String> dsrcID2EmsIDEntry : dsrcID2EmsIDs.entrySet())
        {
            Long tmpDsrcID = dsrcID2EmsIDEntry.getKey();
            // Example: dsrcID 6 (binary 110) matches key 4, because 6 & 4 = 4, but skips key 1,
            // because 6 & 1 = 0. The HashMap's iteration order decides which matching entry is
            // last.
            if((dsrcID & tmpDsrcID) != 0L )
            {
                 String tmpEmsID = dsrcID2EmsIDEntry.getValue();
                 if(containEmsID(tmpEmsID))
                 {
                     return tmpEmsID;
                 }
                 else
                 {
                     LOGGER.warn("may ems not exist. dsrcID={}, tmpDsrcID={}, emsID={}",new Object[]{dsrcID,tmpDsrcID,tmpEmsID});
                 }
                 
                 emsID = tmpEmsID;
            }
        }
        return emsID;
    }
    
    public static Map<Long, String> queryEmsIDByDsrcID(Collection<Long> dsrcIDs)
    {
        List<DsrcMapping> dsrcMappings = query(dsrcIDs);
        
        Map<Long, String> dsrcID2Dsrc = new HashMap<>();
        for(DsrcMapping dsrcMapping : dsrcMappings)
        {
            // Keeps only mappings of the one type checked here whose dsrc consists solely of
            // digits.
            if("U2000".equals(dsrcMapping.getDsrcType()) && StringUtils.isNumeric(dsrcMapping.getDsrc()))
            {
                dsrcID2Dsrc.put(dsrcMapping.getDsrcID(), dsrcMapping.getDsrc());
            }
        }
        return dsrcID2Dsrc;
    }
    
    public static void setReloadTimeInterval(long reloadTimeInterval)
    {
        DsrcMappingQuery.reloadTimeInterval = reloadTimeInterval;
    }

    private static List<DsrcMapping> query(Collection<Long> dsrcIDs)
    {
        if(CollectionUtils.isEmpty(dsrcIDs))
        {
            return  Collections.emptyList();
        }
        
        // Duplicates are removed before summing, so {2, 4, 4} gives 6 and the URL ends in
        // /dsrc/id/6. For IDs that share no bits, the sum equals their bitwise OR. The long sum
        // wraps silently on overflow.
        Set<Long> tmpDsrcIDs = new HashSet<>(dsrcIDs);
        
        long dsrcIDSum = 0;
        for(Long dsrcID: tmpDsrcIDs)
        {
            dsrcIDSum += dsrcID;
        }
        
        DefaultQuery<List<DsrcMapping>> defaultQuery= new DefaultQuery<>("/rest/perfinvolapanlyservice/v1/dsrc/id/"+dsrcIDSum, true, new TypeReference<List<DsrcMapping>>(){});
        // A failed query yields null, which is reported below as empty, so errors never reach
        // callers.
        List<DsrcMapping> dsrcMappings = defaultQuery.queryQuietly();
        if(CollectionUtils.isEmpty(dsrcMappings)) 
        {
            LOGGER.warn("query DsrcMapping empty. dsrcID={}", dsrcIDSum);
            return Collections.emptyList();
        }
        
        return dsrcMappings;
    }
    
    /**
     * The read lock keeps this from seeing the cache halfway through setEmsIDExist's clear and
     * refill.
     */
    private static boolean containEmsID(String emsID)
    {
        LOCK.readLock().lock();
        try
        {
            return EMSIDEXIST.containsKey(emsID);
        }
        finally
        {
            LOCK.readLock().unlock();
        }
    }
    
    private static void printEmsIDExist()
    {
        LOCK.readLock().lock();
        try
        {
            LOGGER.warn("EMSIDEXIST={}",EMSIDEXIST.keySet());
        }
        finally
        {
            LOCK.readLock().unlock();
        }
    }
    
    private static boolean isEmsIDExistChange(Map<String,String> emsIDEXISTInfo)
    {
        LOCK.readLock().lock();
        try
        {
            return !EMSIDEXIST.equals(emsIDEXISTInfo);
        }
        finally
        {
            LOCK.readLock().unlock();
        }
    }
    
    private static void setEmsIDExist(Map<String,String> emsIDEXIST)
    {
        LOCK.writeLock().lock();
        try
        {
            // Clearing and refilling under the write lock means readers never see the empty
            // in-between state.
            DsrcMappingQuery.EMSIDEXIST.clear();
            DsrcMappingQuery.EMSIDEXIST.putAll(emsIDEXIST);
        }
        finally
        {
            LOCK.writeLock().unlock();
        }
    }
    
}
