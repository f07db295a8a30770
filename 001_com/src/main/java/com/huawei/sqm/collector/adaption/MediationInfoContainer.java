/*
 * Holds one version's operations and actions in name-keyed maps, plus the registers queued for
 * that version. ensureInited runs once: it copies clones of the base container's entries, then
 * runs each queued register's init(), so a register's own entries replace inherited ones with the
 * same name. After that the queue is dropped, so addPendingRegister works only before the first
 * initialization.
 */
package com.huawei.sqm.collector.adaption;

import com.huawei.sqm.SqmException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The container for an version of CollDev's adaptation info. MediationRegister
 * will obtain a MediationInfoContainer by version and register info to the
 * container.
 */
class MediationInfoContainer {
    private static final Logger LOGGER = LoggerFactory.getLogger(MediationInfoContainer.class);
    private final ConcurrentHashMap<String, OperInfo> operInfoMap;
    private final ConcurrentHashMap<String, ActionInfo> actionInfoMap;
    private VersionInfo versionInfo;
    private List<AbstractMediationRegister> pendingRegisterList;
    private boolean inited;

    {
        operInfoMap = new ConcurrentHashMap<>();
        actionInfoMap = new ConcurrentHashMap<>();
        pendingRegisterList = new ArrayList<>();
    }

    VersionInfo getVersionInfo() {
        return versionInfo;
    }

    void setVersionInfo(VersionInfo version) {
        versionInfo = version;
    }

    void addPendingRegister(AbstractMediationRegister register) {
        pendingRegisterList.add(register);
    }

    void ensureInited(MediationInfoContainer base) {
        if (inited) {
            return;
        }
        // Set before any work, so a lookup made from inside a register's init() re-enters here and
        // returns at once instead of recursing.
        inited = true;
        if (base != null) {
            inheritFrom(base);
        }
        initPendingRegisters();
        pendingRegisterList.clear();
        pendingRegisterList = null;
    }

    private void inheritFrom(MediationInfoContainer base) {
        for (Map.Entry<String, OperInfo> entry : base.operInfoMap.entrySet()) {
            try {
                String name = entry.getKey();
                // Operation clones are restamped with this container's version, while action
                // clones are stored as they are; a clone failure is logged and that entry is
                // skipped.
                OperInfo oper = entry.getValue().clone();
                oper.setVersionInfo(versionInfo); // need change versionInfo
                operInfoMap.put(name, oper);
            } catch (CloneNotSupportedException e) {
                LOGGER.error("CloneNotSupportedException", e);
            }
        }
        for (Map.Entry<String, ActionInfo> entry : base.actionInfoMap.entrySet()) {
            String name = entry.getKey();
            try {
                ActionInfo action = entry.getValue().clone();
                actionInfoMap.put(name, action);
            } catch (CloneNotSupportedException e) {
                LOGGER.error("CloneNotSupportedException", e);

            }
        }
    }

    private void initPendingRegisters() {
        for (AbstractMediationRegister register : pendingRegisterList) {
            try {
                // Only SqmException is caught here, so one failing register is logged and the
                // remaining ones still run.
                register.init();
            } catch (SqmException e) {
                LOGGER.warn("MediationRegister init failed: {}", register, e);
            }
        }
    }

    void addOper(OperInfo oper) {
        // Stamps the version and replaces any earlier operation with the same name, including an
        // inherited one.
        oper.setVersionInfo(versionInfo);
        operInfoMap.put(oper.getName(), oper);
    }

    OperInfo getOper(String operName) {
        OperInfo oper = operInfoMap.get(operName);
        if (oper == null) {
            // A missing operation is an error here, whereas getActionInfo returns null for a
            // missing action.
            throw new IllegalArgumentException(String.format("Oper '%s' NOT found in version '%s'",
                    operName, versionInfo.id()));
        }
        return oper;
    }

    void rmOper(String operName) {
        operInfoMap.remove(operName);
    }

    void addAction(ActionInfo action) {
        actionInfoMap.put(action.getName(), action);
    }

    ActionInfo getActionInfo(String actionName) {
        return actionInfoMap.get(actionName);
    }

    void rmAction(String actionName) {
        actionInfoMap.remove(actionName);
    }
}
