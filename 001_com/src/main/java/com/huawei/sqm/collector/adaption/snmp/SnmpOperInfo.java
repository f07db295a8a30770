/*
 * Describes one SNMP operation: an ordered list of action names, an ordered list of index
 * varbinds, and a table that maps an action name and a condition to the next action or actions.
 * getActionChain resolves the action names through MediationRegistry under the current
 * versionInfo, so setVersionInfo should be called before it. makeIndex joins the index varbinds'
 * segments into an instance suffix for a target object. clone rebuilds the lists and the process
 * table so that a copy can be edited without changing the source.
 */
package com.huawei.sqm.collector.adaption.snmp;

import com.huawei.sqm.collector.adaption.ActionInfo;
import com.huawei.sqm.collector.adaption.MediationRegistry;
import com.huawei.sqm.collector.adaption.OperInfo;
import com.huawei.sqm.collector.adaption.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.smi.OID;

public final class SnmpOperInfo implements OperInfo, Cloneable {
	private static final Logger LOGGER = LoggerFactory.getLogger(SnmpOperInfo.class);
	//操作名称，各操作须唯一
    private String name;

    //操作操作符，包括对操作的描述
    private String operator;


    private List<String> actions;

    //索引参数定义
    private List<VbInfo> indices;
    private VersionInfo versionInfo;

    /**
     * 操作处理流首节点动作
     */
    private String firstAction;
    /**
     * 操作流程定义(动作名对应该动作的处理)
     * 该处理包括动作名 动作条件及下一个动作名
     * 例:{name1:{condition1:next_action1;condition2:nextAction2}}
     * 例:{name1:{condition1:[next_action1,next_action2];condition2:next_action3}}
     */
    private Map<String, HashMap<String, Object>> actionProcessDef;
    /**
     * Starts with empty actions, indices and process table, so add and put calls need no null
     * checks; operator, versionInfo and firstAction stay null until they are set.
     */
    public SnmpOperInfo(String name) {
        super();
        this.name = name;
        this.actions = new ArrayList<>();
        this.indices = new ArrayList<>();
        this.actionProcessDef = new HashMap<>();
    }
    
    @Override
    public String getName() {
		return name;
	}

	@Override
    public String getOperator() {
		return operator;
	}
	


	@Override
    public VersionInfo getVersionInfo() {
        return this.versionInfo;
    }

    @Override
    public void setVersionInfo(VersionInfo version) {
        this.versionInfo = version;
    }

    @Override
    public List<SnmpActionInfo> getActionChain() {
        ArrayList<SnmpActionInfo> actionList = new ArrayList<>(this.actions.size());
        final MediationRegistry reg = MediationRegistry.inst();
        for (String actionName : this.actions) {
            // Each name is looked up under this operation's versionInfo and cast to
            // SnmpActionInfo; only actions whose target is SRC receive this operation's index
            // definitions.
            SnmpActionInfo action = (SnmpActionInfo) reg.getAction(this.versionInfo, actionName);
            if (action.getTarget() == ActionInfo.ActionTarget.SRC) {
                action.inheritIndexInfo(indices);
            }
            actionList.add(action);
        }
        return actionList;
    }

    @Override
    public void addAction(final String actionName) {
        this.actions.add(actionName);
    }

    /**
     * Removes only the first occurrence of the name; a name that is absent leaves the list
     * unchanged.
     */
    public void rmAction(final String actionName) {
        this.actions.remove(actionName);

    }

    /**
     * Index varbinds are appended, so the order of addIndex calls sets the order of segments in
     * makeIndex.
     */
    public void addIndex(final String oid, final SnmpSyntax syntax, final DataBindingType dataBindingType, final Object dataBindingArg) {
        VbInfo vb = new VbInfo();
        vb.isIndex = true;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        this.indices.add(vb);

    }

    /**
     * Works like the other overload but also attaches an IndexDataBinder, which VbInfo uses to
     * convert this segment both ways.
     */
    public void addIndex(final String oid, final SnmpSyntax syntax, final DataBindingType dataBindingType, final Object dataBindingArg,
                         final IndexDataBinder binder) {
        VbInfo vb = new VbInfo();
        vb.isIndex = true;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        vb.binder = binder;
        this.indices.add(vb);

    }

    /**
     * Undoes the most recent addIndex; on an empty list the remove call throws
     * IndexOutOfBoundsException.
     */
    public void removeLastIndex() {
        this.indices.remove(indices.size() - 1);

    }



	public String makeIndex(Object target) {
        if (this.indices.isEmpty()) {
            return ".0";
        }
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < indices.size(); i++) {
            VbInfo vbInfo = indices.get(i);
            String segment = vbInfo.asIndex(target);
            if (StringUtils.isEmpty(segment)) {
                continue;
            }
            if (buf.length() > 0) {
                buf.append('.');
            }
            buf.append(segment);
        }
        return buf.toString();
    }

    @Override
    public SnmpOperInfo clone() throws CloneNotSupportedException {
    	SnmpOperInfo clone = null;
		try {
			clone = (SnmpOperInfo)super.clone();
			// actions
			clone.actions = new ArrayList<>(actions);
			// indices
			List<VbInfo> tmpIndices = indices;
			clone.indices = new ArrayList<>(tmpIndices.size());
			for (VbInfo vbInfo : tmpIndices) {
			    clone.indices.add(vbInfo.clone());
			}
			Map<String, HashMap<String, Object>> actProcessDefTmp = this.actionProcessDef;
			clone.actionProcessDef = new HashMap<>();
			String actName;
			HashMap<String, Object> actDef;
			HashMap<String, Object> newActDef;
			String actCond;
			Entry<String, HashMap<String, Object>> entry;
			Entry<String, Object> actDefEntry;
			for(Iterator<Entry<String, HashMap<String, Object>>> iterator = actProcessDefTmp.entrySet().iterator(); iterator.hasNext();) {
				entry = (Entry<String, HashMap<String, Object>>) iterator.next();
				actName = entry.getKey();
				actDef = entry.getValue();
				newActDef = new HashMap<>();
				Object nextAct;
				for(Iterator<Entry<String, Object>> iterator2 = actDef.entrySet().iterator(); iterator2.hasNext();) {
					actDefEntry = iterator2.next();
					actCond = actDefEntry.getKey();
					nextAct = actDefEntry.getValue();
					List<String> newNextAct = new ArrayList<>();
					if (nextAct instanceof List) {
						List<String> tmpLst = (List<String>)nextAct;
						for(String act : tmpLst){
							newNextAct.add(act);
						}
						newActDef.put(actCond, newNextAct);
					} else if (nextAct instanceof String) {
						newActDef.put(actCond, nextAct);
					}
				}
				clone.actionProcessDef.put(actName, newActDef);
			}
		} catch (CloneNotSupportedException e) {
			LOGGER.error("clone failed",e);
		}
  
		return clone;
    }

	@Override
	public String getFirstAction() {
		return firstAction;
	}

	/**
	 * Runs only when cond already has a value. A String value is replaced by nextAct. A List value
	 * is cleared and refilled in place, so every holder of that list sees the change; passing the
	 * same list instance leaves it untouched, and an unsupported nextAct leaves it empty.
	 */
	private void putNextActWhenExist(String actName, String cond, Object nextAct){
		Map<String, Object> actMap = this.actionProcessDef.get(actName);
		Object currNext = actMap.get(cond);
		if (currNext instanceof String) {
			actMap.put(cond, nextAct);
		} else if (currNext instanceof List && currNext != nextAct) {
			List<Object> actList = (List<Object>)currNext;
			actList.clear();
			if (nextAct instanceof String) {
				actList.add(nextAct);
			} else if (nextAct instanceof List) {
				actList.addAll((List<Object>)nextAct);
			} else {
				LOGGER.error("NextAct is not support type!");
			}
		}
	}
	
	/**
	 * Example: put("a","ok","b") stores "b"; put("a","ok",L) then replaces "b" with the list L; a
	 * later put("a","ok","e") clears L itself and leaves ["e"] in it.
	 */
	public void putActProcessDef(String actName, String cond, Object nextAct) {
		HashMap<String, Object> actMap = this.actionProcessDef.get(actName);
		if (actMap == null) {
			actMap =  new HashMap<>();
			actMap.put(cond, nextAct);
			this.actionProcessDef.put(actName, actMap);
		} else {
			Object currNext = actMap.get(cond);
			if (currNext == null) {
				actMap.put(cond, nextAct);
			} else {
				putNextActWhenExist(actName, cond, nextAct);
			}
		}
	}

	/**
	 * Returns a String, a List of names, or null when the action or the condition has no entry.
	 */
	public Object getNextAction(String currActionName, String cond) {
		Map<String, Object> actMap = this.actionProcessDef.get(currActionName);
		if (actMap != null) {
			return actMap.get(cond);
		}
		return null;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Returns the live list, so edits to it change what makeIndex and getActionChain use.
	 */
	public List<VbInfo> getIndices() {
		return indices;
	}

	public void setIndices(List<VbInfo> indices) {
		this.indices = indices;
	}
	public void setFirstAction(String firstAction) {
		this.firstAction = firstAction;
	}

	public Map<String, HashMap<String, Object>> getActionProcessDef() {
		return actionProcessDef;
	}

}
