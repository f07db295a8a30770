/*
 * Interface of a network element whose identity is its IP address, VRF, interface index, type,
 * name and card id; the owning element is left out of equals and hashCode. setNe links both ways
 * by adding this interface to the element's list, while setPureNe sets only the back reference.
 */
package com.huawei.sqm.network.inventory;

import com.huawei.sqm.common.Device;
import com.huawei.sqm.common.DeviceInterface;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.HashCodeBuilder;

@Getter
@Setter
public class NeInterface extends DeviceInterface {

    private NetworkElement ne;
    private long cardId;
    private long ifIndex;
    private String vrf;
    private String desc;

    /**
     * Appends to ne's list before storing ne, so a null ne throws. With the default ArrayList,
     * calling it twice adds this interface twice.
     */
    public void setNe(NetworkElement ne) {
        ne.getNeInterfaces().add(this);
        this.ne = ne;
    }

    /**
     * Sets only the back reference and leaves ne's interface list untouched.
     */
    public void setPureNe(NetworkElement ne) {
        this.ne = ne;
    }

    @Override
    public Device getDevice() {
        return ne;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isVrf;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NeInterface)) {
            return false;
        }
        NeInterface neIf = (NeInterface) obj;
        // A null IP address matches only another null; otherwise IPAddress.equals decides.
        if (this.getIpAddr() == null) {
            if (neIf.getIpAddr() != null) {
                return false;
            }
        } else if (!this.getIpAddr().equals(neIf.getIpAddr())) {
            return false;
        }

        isVrf = validateVrf(neIf);

        // getIfType and getName are dereferenced on this side, so a null type or name here throws
        // NullPointerException.
        return this.getIfIndex() == neIf.getIfIndex() && this.getIfType().equals(neIf.getIfType()) && this.getName().equals(neIf.getName()) && this.getCardId() == neIf.getCardId() && isVrf;
    }

    /**
     * True when both VRFs are null or when they are equal. When both are non-null the second check
     * repeats the first, giving the same result in either direction.
     */
    private boolean validateVrf(NeInterface neIf) {
        boolean isVrf = false;
        if (this.getVrf() != null) {
            isVrf = this.getVrf().equals(neIf.getVrf());
        }
        if (neIf.getVrf() != null) {
            isVrf = neIf.getVrf().equals(this.getVrf());
        }
        if (this.getVrf() == null && neIf.getVrf() == null) {
            isVrf = true;
        }
        return isVrf;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIpAddr() == null ? "0.0.0.0" : this.getIpAddr().getIp()).append(this.getVrf() == null ? "" : this.getVrf()).append(this.getIfIndex())
                .append(this.getIfType()).append(this.getName()).append(this.getCardId()).toHashCode();
    }

    @Override
    public String toString() {
        // ne prints through its own toString, which shows only uuid and name.
        return "NeInterface [ne=" + ne + ", cardId=" + cardId + ", ifIndex=" + ifIndex + ", vrf=" + vrf + ", DESC=" + desc + "]";
    }

}
