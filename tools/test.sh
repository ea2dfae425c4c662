#!/usr/bin/env bash
# The test command: install what is needed, start the stand-ins, build and run the tests.
cd "$(dirname "$0")/.."
source tools/stand-ins.sh
mvn -B -ntp test
