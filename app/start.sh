#!/bin/bash
# Starts the program with the stand-ins it needs from stubs/ (network element, EMS with the collector
# gateway on 9090, platform REST services), all on 127.0.0.1 and sharing the app root app/root, after
# app/prepare.sh (database, build).
set -e
cd "$(dirname "$0")"
bash prepare.sh
RUN="java -Dsqm.app.root=$PWD/root -cp target/classes:$(cat target/classpath.txt)"
trap 'kill $(jobs -p) 2>/dev/null' EXIT
$RUN com.sqm.standin.ne.NeStandInAgent &
$RUN com.sqm.standin.ems.EmsStandInServer &
$RUN com.sqm.standin.platform.PlatformStandInServer &
$RUN com.huawei.sqm.app.SqmApplication
