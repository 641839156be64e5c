#!/bin/bash
# Starts the push broker (Debian's mosquitto with mosquitto.conf beside this script) in the
# background unless something already listens on 127.0.0.1:1883. Used by .ci/run, the tests and
# the start command.
listening() { (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; }
listening && exit 0
mosquitto -d -c "$(dirname "$0")/mosquitto.conf" || exit 1
for _ in $(seq 50); do
	listening && exit 0
	sleep 0.1
done
echo "mosquitto did not come up on 127.0.0.1:1883" >&2
exit 1
