(ns com.evrinix.useful.logback.pii-scrubber
  "Functions behind com.evrinix.useful.logback.PiiScrubber: the JSON layout
  replaces the value of each configured <field> with the <memento>."
  (:require [clojure.string :as str])
  (:import (com.evrinix.useful.logback PiiScrubber)
           (java.io BufferedReader InputStreamReader)
           (java.util LinkedHashMap Map)
           (org.slf4j LoggerFactory MDC)))

(defn -init []
  [[] (atom {:fields #{} :memento nil})])

(defn -setField [^PiiScrubber this key]
  (swap! (.state this) update :fields conj key))

(defn -setMemento [^PiiScrubber this memento]
  (swap! (.state this) assoc :memento memento))

(defn- scrub!
  "Replaces in m the value of every key that is one of fields by memento."
  [^Map m {:keys [fields memento]}]
  (doseq [k fields :when (.containsKey m k)]
    (.put m k memento))
  m)

(defn -addCustomDataToJsonMap [^PiiScrubber this ^Map map event]
  (let [state @(.state this)]
    (when-let [mdc (.get map "mdc")]
      (.put map "mdc" (scrub! (LinkedHashMap. ^Map mdc) state)))
    (scrub! map state)))

(defn -main
  "Puts each key=value argument into the MDC, then logs each line of
  standard input at INFO through the logback configuration in force."
  [& args]
  (doseq [arg args]
    (let [[k v] (str/split arg #"=" 2)]
      (MDC/put k v)))
  (let [logger (LoggerFactory/getLogger PiiScrubber)]
    (doseq [line (line-seq (BufferedReader. (InputStreamReader. System/in)))]
      (.info logger ^String line))))
