CREATE DATABASE IF NOT EXISTS exampledb;
CREATE USER IF NOT EXISTS 'exampleuser'@'localhost' IDENTIFIED BY 'local';
GRANT ALL ON exampledb.* TO 'exampleuser'@'localhost';
CREATE TABLE IF NOT EXISTS exampledb.tp1_points (pays VARCHAR(64), a INT, b INT);
