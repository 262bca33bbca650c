#!/usr/bin/env bash
# ./run.sh test   builds the app and runs all its tests against the stub payment server.
# ./run.sh start  starts the app: MainActivity under Robolectric, printing the texts it shows.
# Both start the stub server (stubs/server.js on 127.0.0.1:18080) first and stop it after.
set -euo pipefail
cd "$(dirname "$0")"
node stubs/server.js stubs/data.json 18080 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 100); do
  (echo > /dev/tcp/127.0.0.1/18080) 2>/dev/null && break
  sleep 0.1
done
case "${1:-test}" in
  start) mvn -B test -Dtest='MainActivityTest#start*' -Dsurefire.failIfNoSpecifiedTests=false ;;
  *) mvn -B test ;;
esac
