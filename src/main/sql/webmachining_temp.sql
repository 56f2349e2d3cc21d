-- Banco de dados do QuaveZo: suportes e pastilhas de torneamento
CREATE DATABASE IF NOT EXISTS webmachining_temp;
USE webmachining_temp;

CREATE TABLE suporte_TGE (
	codigo_suporte VARCHAR(30) NOT NULL PRIMARY KEY,
	formato_pastilha CHAR(1) NOT NULL,
	comp_aresta_corte INT NOT NULL,
	cut_in INT NOT NULL,
	cut_out INT NOT NULL
);

CREATE TABLE pastilha_TG (
	codigo_pastilha VARCHAR(30) NOT NULL PRIMARY KEY,
	formato_pastilha CHAR(1) NOT NULL,
	comp_aresta_corte INT NOT NULL,
	angulo_ponta INT NOT NULL,
	raio_ponta DECIMAL(3,1) NOT NULL,
	espessura_pastilha DECIMAL(4,2) NOT NULL
);

INSERT INTO suporte_TGE VALUES
	('PCLNR 2020K 12', 'C', 12, 50, 95),
	('PDJNR 2020K 15', 'D', 15, 62, 93),
	('PTGNR 2020K 16', 'T', 16, 0, 91);

INSERT INTO pastilha_TG VALUES
	('CNMG 12 04 04', 'C', 12, 80, 0.4, 4.76),
	('CNMG 12 04 08', 'C', 12, 80, 0.8, 4.76),
	('DNMG 15 06 08', 'D', 15, 55, 0.8, 6.35),
	('TNMG 16 04 08', 'T', 16, 60, 0.8, 4.76);

CREATE USER IF NOT EXISTS 'db_user'@'localhost' IDENTIFIED BY 'CHANGE_ME';
GRANT ALL PRIVILEGES ON webmachining_temp.* TO 'db_user'@'localhost';
