#!/bin/bash
# Prepares this machine for the program and its tests (as root): MariaDB from Debian's packages on
# 127.0.0.1:3306 with database and user sqm, the build, the DB info file etc/dbinfo.json (passwd made
# with the project's SqmSecurityUtils; file and cipher key are machine-local), and /opt/oss/tmp.
set -e
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS sqm CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS 'sqm'@'localhost' IDENTIFIED BY 'Sqm_Db_2024';
  GRANT ALL PRIVILEGES ON sqm.* TO 'sqm'@'localhost';"
mkdir -p /opt/oss/tmp
mvn -B -q install -DskipTests
mvn -B -q -pl app dependency:build-classpath -Dmdep.outputFile="$PWD/app/target/classpath.txt"
if [ ! -f app/root/etc/dbinfo.json ] || [ ! -f app/root/etc/cipher/common_shared.key ]; then
  SQM_APP_ROOT="$PWD/app/root" jshell -q --class-path "$(cat app/target/classpath.txt)" - <<'JSH'
java.nio.file.Files.writeString(java.nio.file.Path.of(System.getenv("SQM_APP_ROOT"), "etc", "dbinfo.json"), String.format(
    "{\"sqm\": {\"user\": \"sqm\", \"passwd\": \"%s\", \"accessHost\": \"127.0.0.1\", \"accessPort\": \"3306\", \"type\": \"mysql\"}}%n",
    com.huawei.sqm.util.SqmSecurityUtils.encrypt("Sqm_Db_2024")));
/exit
JSH
fi
