#!/bin/bash
# The app's start, for a person to look at: starts the replacement API server (stubs/server) and an
# MQTT broker on this machine, then runs the app under Robolectric from its manifest
# (src/test/java/net/ot24/et/StartWalk.java: the Application, the launcher, the welcome screen, the
# first-run guide, the main screen and each of its tabs) and saves a PNG of each screen it opens
# under target/screens/. Stops the API server when it ends.
#
#   bash stubs/start.sh
set -u
cd "$(dirname "$0")/.."
mkdir -p target
started=()
stop() { for pid in "${started[@]}"; do kill "$pid" 2>/dev/null; done; }
trap stop EXIT

# the API server listens where the app's config_baseUrl points
hostport=$(sed -n 's#.*name="config_baseUrl">\([^<]*\)<.*#\1#p' src/main/res/values/config.xml)
if curl -sf "http://$hostport/stub/ping" > /dev/null; then
	echo "API server already answers on $hostport"
elif [ -f stubs/server/ApiServer.java ]; then
	java stubs/server/ApiServer.java . > target/api-server.log 2>&1 &
	started+=($!)
	for _ in $(seq 1 100); do
		curl -sf "http://$hostport/stub/ping" > /dev/null && break
		sleep 0.2
	done
	curl -sf "http://$hostport/stub/ping" > /dev/null || { echo "the API server did not start, see target/api-server.log" >&2; exit 1; }
	echo "API server on $hostport (log: target/api-server.log)"
else
	echo "stubs/server/ApiServer.java is missing: the app's requests will fail" >&2
fi

# the MQTT broker (stubs/mosquitto/start.sh: left running, as for the tests, unless one already listens)
stubs/mosquitto/start.sh && echo "MQTT broker on 127.0.0.1:1883" || echo "no MQTT broker: push messages won't arrive" >&2

rm -rf target/screens
mvn -q test -Dtest=StartWalk -Dsurefire.failIfNoSpecifiedTests=false
status=$?
ls target/screens/*.png 2> /dev/null
exit $status
