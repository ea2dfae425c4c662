#!/bin/bash
# Stand-in for the shop's accounting database: starts Debian's Firebird 3 server and creates a fresh
# /var/lib/firebird/3.0/data/konkurent.fdb, or the path given as $1 (SYSDBA/masterkey, UTF8), from
# schema.sql and seed.sql.
# Re-runnable: the database is dropped and rebuilt from the seed on every run.
set -e
cd "$(dirname "$0")"
DB=${1:-/var/lib/firebird/3.0/data/konkurent.fdb}
ISQL="isql-fb -q -b -ch UTF8 -user SYSDBA -password masterkey"
if ! command -v isql-fb >/dev/null; then
  echo "isql-fb not found: install firebird3.0-server first (SYSDBA password masterkey, see README)" >&2
  exit 1
fi
/etc/init.d/firebird3.0 start >/dev/null
for i in $(seq 50); do
  (echo >/dev/tcp/127.0.0.1/3050) 2>/dev/null && break
  [ "$i" = 50 ] && { echo "Firebird does not listen on 127.0.0.1:3050" >&2; exit 1; }
  sleep 0.2
done
if [ -e "$DB" ]; then # single-user shutdown cuts off connections left open, then drop
  gfix -shut single -force 0 -user SYSDBA -password masterkey "localhost:$DB"
  echo "drop database;" | $ISQL "localhost:$DB"
fi
echo "create database 'localhost:$DB' page_size 8192 default character set UTF8;" | $ISQL
$ISQL -i schema.sql "localhost:$DB"
$ISQL -i seed.sql "localhost:$DB"
echo "shop database ready: 127.0.0.1:3050 $DB"
