#!/usr/bin/env bash
# Installs what the build and the stand-ins need (Debian's aapt2, framework-res, Firebird 3),
# creates the shop database stand-in and starts the account server stand-in in the background.
# Source it: it leaves ACCOUNT_PID set, and stops the account server when the shell exits.
set -e
here=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
if ! command -v aapt2 >/dev/null || ! command -v isql-fb >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  echo "firebird3.0-server shared/firebird/sysdba_password/first_install password masterkey" | debconf-set-selections
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res firebird3.0-server >/dev/null
fi
bash "$here/stubs/firebird/start.sh"
python3 "$here/stubs/account/server.py" --port 8180 2>/tmp/account-stand-in.log &
ACCOUNT_PID=$!
trap 'kill $ACCOUNT_PID 2>/dev/null' EXIT
for _ in $(seq 50); do
  (echo > /dev/tcp/127.0.0.1/8180) 2>/dev/null && break
  sleep 0.2
done
set +e
