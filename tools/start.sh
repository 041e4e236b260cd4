#!/usr/bin/env bash
# The start command: the server stand-in (WireMock on this machine, mappings under stubs/server), then the app's
# launcher activity under Robolectric (src/test/java/.../launcher/StartLauncher), which prints each screen's texts.
set -euo pipefail
cd "$(dirname "$0")/.."
version=3.9.2
jar=$HOME/.m2/repository/org/wiremock/wiremock-standalone/$version/wiremock-standalone-$version.jar
[ -f "$jar" ] || mvn -B -q dependency:get -Dartifact=org.wiremock:wiremock-standalone:$version
# The port of the app's one server setting.
port=$(sed -n 's|.*name="server_url"[^>]*>http://127.0.0.1:\([0-9]*\)/.*|\1|p' src/main/res/values/config.xml)
java -jar "$jar" --port "$port" --bind-address 127.0.0.1 --root-dir stubs/server --disable-banner > target-wiremock.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; rm -f target-wiremock.log' EXIT
for _ in $(seq 1 60); do
    curl -s -o /dev/null "http://127.0.0.1:$port/__admin/mappings" && break
    sleep 0.5
done
mvn -B test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false
