/*
 * Holds one TWAMP reflector's configuration together with the outcome of its last operation, with
 * validation limits on the address, port and text fields. modifyDetailInfo stores a failure
 * message and its arguments as JSON in detail and detailArgs, or clears both on success. listArgs
 * exposes selected fields in a fixed order. setIPAddressTypes sets the two address-type fields
 * from the text of localIp and remoteIp, through setters that Lombok @Data generates.
 */
package com.huawei.sqm.network.test;

import com.huawei.sqm.common.IArgListable;
import com.huawei.sqm.common.OperationResult;
import com.huawei.sqm.persistence.SqmEntity;
import com.huawei.sqm.persistence.SqmEnumType;
import com.huawei.sqm.persistence.SqmEnumerated;
import com.huawei.sqm.probe.mgmt.EnumNqaIpAddrType;
import com.sqm.cbb.common.util.ArgUtils;

import java.util.regex.Pattern;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

@SqmEntity
@Data
public class TwampTestReflector implements IArgListable {

    private static final int DETAIL_ARGS_MAX_SIZE = 255; // 参数一共限制255长度
    private static final int DETAIL_ARG_VALUE_MIN_LENGTH = 33; // 单个参数的值限制33长度
    private static final int IPADDRESS_LENGTH = 128;
    private static final int REMOTE_PORT = 33434; // 默认端口号33434
    private static final int LOCAL_PORT = 863; // 默认端口863

    private long id;

    /**
     * responder ID
     */
    private int responderId;

    /**
     * 业务归属
     */
    private String ownerId;

    /**
     * source ip 地址
     */
    @Length(max = IPADDRESS_LENGTH)
    private String localIp;

    /**
     * local ip地址类型
     */
    @SqmEnumerated(SqmEnumType.ORDINAL)
    private EnumNqaIpAddrType localIpType = EnumNqaIpAddrType.NQA_ADDR_IPV4;

    /**
     * destination ip地址类型
     */
    @SqmEnumerated(SqmEnumType.ORDINAL)
    private EnumNqaIpAddrType remoteIpType = EnumNqaIpAddrType.NQA_ADDR_IPV4;

    /**
     * destination ip地址
     */
    @Length(max = IPADDRESS_LENGTH)
    private String remoteIp;

    /**
     * 本地TWAMP控制侦听端口,取值范围:0~65535
     */
    @Min(0L)
    @Max(65535L)
    private int localPort = LOCAL_PORT;

    /**
     * TWAMP控制连接目的端口,不小于0
     */
    @Min(0L)
    private int remotePort = REMOTE_PORT;

    /**
     * vpn实例
     */
    @Length(max = 255)
    private String vpn;

    /**
     * ifindex
     */
    @Min(0L)
    private int ifIndex;

    /**
     * 此reflector是否配置nqa反环路机制
     */
    private int antiLoop;

    /**
     * 本地标识
     */
    private String localId;

    /**
     * 资源名称
     */
    @Length(max = 255)
    private String localName;

    /**
     * 接口名称
     */
    @Length(max = 255)
    private String infName;

    /**
     * 服务名称
     */
    @Length(max = 255)
    private String serviceName;

    /**
     * 目标设备类型
     */
    @Length(max = 255)
    private String targetDeviceType;

    /**
     * 表示该探测实例下发状态
     */
    @Length(max = 255)
    private String deployStatus;

    /**
     * 操作结果详情,展示给用户的字段
     */
    @Length(max = 255)
    private String detail;

    /**
     * 失败时填入，表示详细错误参数，为json格式字符串。例如：[参数1,参数2],只支持255长度
     */
    @Length(max = 255)
    private String detailArgs;

    /**
     * TWAMP 实例ID
     */
    @Length(max = 255)
    private String twampInstanceId;

    /**
     * TWAMP 控制包发送周期
     */
    @Length(max = 16)
    private String controlSessionTime;

    /**
     * TWAMP 测试请求发送周期
     */
    @Length(max = 16)
    private String testSessionTime;

    /**
     * 简化北向测试用例ID
     */
    private String simplestNorthTestcaseId;


    /**
     * A null result leaves detail and detailArgs unchanged, a success clears both, and any other
     * result passes its message and arguments to the overload below.
     */
    public void modifyDetailInfo(OperationResult operResult) {
        if (operResult == null) {
            return;
        }

        if (operResult.isSuccess()) {
            this.clearDetail();
            return;
        }

        this.modifyDetailInfo(operResult.getMsg(), operResult.getArgs());
    }

    public void modifyDetailInfo(String detailInfo, String... detailArgsInfo) {
        this.detail = detailInfo;
        // The total limit of 255 and the per-value limit of 33 go to ArgUtils.toJson, in line with
        // the 255-character @Length declared on detailArgs.
        this.detailArgs = ArgUtils.toJson(detailArgsInfo, DETAIL_ARGS_MAX_SIZE, DETAIL_ARG_VALUE_MIN_LENGTH);
    }

    /**
     * Sets empty strings rather than null, so a cleared result still holds a value in both fields.
     */
    private void clearDetail() {
        this.detail = "";
        this.detailArgs = "";
    }

    @Override
    public Object[] listArgs() {
        // Consumers read these values by position, so reordering or inserting entries shifts every
        // later argument; the int fields are autoboxed.
        return new Object[] {this.localId, this.remoteIp, this.remotePort, this.localIp, this.localPort, this.vpn,
                this.serviceName, this.localName, this.responderId, this.infName};
    }

    /**
     * If either address is null or empty, the method returns without touching either type, so both
     * keep their current values (IPv4 by default).
     */
    public void setIPAddressTypes() {
        if (this.localIp == null || this.localIp.length() <= 0 || this.remoteIp == null || this.remoteIp.length() <= 0) {
            return;
        }
        if (Pattern.matches("^(([1-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))((\\.(([0-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))){3})((/(\\d|[1-2]\\d|3[0-2]))?)$", this.localIp)) {
            this.setLocalIpType(EnumNqaIpAddrType.NQA_ADDR_IPV4);
        } else {
            this.setLocalIpType(EnumNqaIpAddrType.NQA_ADDR_IPV6);
        }

        // The remote address is checked on its own with the same pattern, so the local and remote
        // types can end up different.
        if (Pattern.matches("^(([1-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))((\\.(([0-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))){3})((/(\\d|[1-2]\\d|3[0-2]))?)$", this.remoteIp)) {
            this.setRemoteIpType(EnumNqaIpAddrType.NQA_ADDR_IPV4);
        } else {
            this.setRemoteIpType(EnumNqaIpAddrType.NQA_ADDR_IPV6);
        }
    }
}
