#!/usr/bin/env bash
# Starts the app: MainActivity under Robolectric (its Android host here), with the stand-ins running.
cd "$(dirname "$0")/.."
source tools/stand-ins.sh
mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
