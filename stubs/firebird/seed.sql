/* Stand-in for the shop's accounting database: seed data, dated relative to CURRENT_DATE so every
   screen has something to show on any run date. Loaded by start.sh after schema.sql. */

INSERT INTO T_NOMEN_GROUPS VALUES (1, 'Молочні продукти');
INSERT INTO T_NOMEN_GROUPS VALUES (2, 'Бакалія');
INSERT INTO T_NOMEN_GROUPS VALUES (3, 'Напої');
INSERT INTO T_NOMEN_GROUPS VALUES (4, 'Хліб та випічка');

INSERT INTO T_MAKERS VALUES (1, 'ТОВ Молочар');
INSERT INTO T_MAKERS VALUES (2, 'Пекарня Колосок');
INSERT INTO T_MAKERS VALUES (3, 'Аква Джерело');
INSERT INTO T_MAKERS VALUES (4, 'Зернятко');

/* NOMEN_ID, CODE, NOMEN_NAME, GRP_ID, MAKER_ID, PRICE, IN_PRICE, REST, IS_WEIGHT, IS_VISIBLE, IS_ACTIVE, IS_IN_DISCOUNT */
INSERT INTO T_NOMENS VALUES (1, '1001', 'Молоко 2,5% 900 г', 1, 1, 38.50, 31.20, 24, 0, 1, 1, 1);
INSERT INTO T_NOMENS VALUES (2, '1002', 'Кефір 1% 900 г', 1, 1, 36.90, 29.80, 15, 0, 1, 1, 1);
INSERT INTO T_NOMENS VALUES (3, '1003', 'Вода мінеральна газована 1,5 л', 3, 3, 22.00, 16.50, 48, 0, 1, 1, 1);
INSERT INTO T_NOMENS VALUES (4, '1004', 'Вода мінеральна негазована 1,5 л', 3, 3, 22.00, 16.50, 36, 0, 1, 1, 1);
INSERT INTO T_NOMENS VALUES (5, '1005', 'Сир твердий ваговий', 1, 1, 420.00, 350.00, 3.455, 1, 1, 1, 1);
INSERT INTO T_NOMENS VALUES (6, '1006', 'Гречка 1 кг', 2, 4, 64.90, 52.00, 20, 0, 1, 1, 1);
INSERT INTO T_NOMENS VALUES (7, '250314', 'Хліб пшеничний 500 г', 4, 2, 29.00, 22.00, 12, 0, 1, 1, 1);
INSERT INTO T_NOMENS VALUES (8, '1008', 'Олія соняшникова 1 л', 2, 4, 79.90, 66.00, 9, 0, 1, 1, 0);

INSERT INTO T_BARCODES VALUES ('4820101000015', 1);
INSERT INTO T_BARCODES VALUES ('4820101000107', 1);
INSERT INTO T_BARCODES VALUES ('4820101000022', 2);
INSERT INTO T_BARCODES VALUES ('4820103000037', 3);
INSERT INTO T_BARCODES VALUES ('4820103000037', 4);
INSERT INTO T_BARCODES VALUES ('4820103000044', 4);
INSERT INTO T_BARCODES VALUES ('2001005000000', 5);
INSERT INTO T_BARCODES VALUES ('4820106000065', 6);
INSERT INTO T_BARCODES VALUES ('4820108000087', 8);

/* a closed revision and today's open one (row id = 100 + item id; item 6 only in the closed one) */
INSERT INTO T_REVISIONS VALUES (1, CURRENT_DATE - 30, 1);
INSERT INTO T_REVISIONS VALUES (2, CURRENT_DATE, 0);
INSERT INTO T_REV_RECORDS VALUES (206, 1, 6, 19, 1);
INSERT INTO T_REV_RECORDS VALUES (101, 2, 1, 0, 0);
INSERT INTO T_REV_RECORDS VALUES (102, 2, 2, 14, 1);
INSERT INTO T_REV_RECORDS VALUES (103, 2, 3, 0, 0);
INSERT INTO T_REV_RECORDS VALUES (104, 2, 4, 0, 0);
INSERT INTO T_REV_RECORDS VALUES (105, 2, 5, 0, 0);
INSERT INTO T_REV_RECORDS VALUES (107, 2, 7, 0, 0);
INSERT INTO T_REV_RECORDS VALUES (108, 2, 8, 0, 0);

INSERT INTO T_DOCUMENTS VALUES (1, CURRENT_DATE, '125', 'Поставка молочної продукції', 1, 'ТОВ Молочар', 0);
INSERT INTO T_DOCUMENTS VALUES (2, CURRENT_DATE, '47', 'Повернення постачальнику', 2, 'Аква Джерело', 0);
INSERT INTO T_DOCUMENTS VALUES (3, CURRENT_DATE - 1, '124', 'Поставка бакалії', 1, 'Зернятко', 0);
/* lines get ids 1..7 in this order */
INSERT INTO T_DOCRECS (DOCUMENT_ID, NOMEN_ID, QNT, PRICE) VALUES (1, 1, 20, 31.20);
INSERT INTO T_DOCRECS (DOCUMENT_ID, NOMEN_ID, QNT, PRICE) VALUES (1, 2, 10, 29.80);
INSERT INTO T_DOCRECS (DOCUMENT_ID, NOMEN_ID, QNT, PRICE) VALUES (1, 5, 2.5, 350.00);
INSERT INTO T_DOCRECS (DOCUMENT_ID, NOMEN_ID, QNT, PRICE) VALUES (2, 3, 6, 16.50);
INSERT INTO T_DOCRECS (DOCUMENT_ID, NOMEN_ID, QNT, PRICE) VALUES (2, 4, 6, 16.50);
INSERT INTO T_DOCRECS (DOCUMENT_ID, NOMEN_ID, QNT, PRICE) VALUES (3, 6, 15, 52.00);
INSERT INTO T_DOCRECS (DOCUMENT_ID, NOMEN_ID, QNT, PRICE) VALUES (3, 8, 12, 66.00);
UPDATE T_DOCRECS SET SUMMA = ROUND(QNT * PRICE, 2);
UPDATE T_DOCUMENTS d SET DOC_SUM = (SELECT SUM(SUMMA) FROM T_DOCRECS r WHERE r.DOCUMENT_ID = d.DOCUMENT_ID);

/* actions 1..3, packs 1..3; rule XML exactly as the app's SimpleXmlParser writes it */
INSERT INTO T_MK_ACTIONS (MK_ACTION_TYPE_ID, IS_FIXED, TOKEN, IS_ACTIVE, DATE_BEGIN, DATE_END, WEIGHT, IS_FORCED)
  VALUES (0, 1, 'Знижка 10% на молочні продукти', 1, CURRENT_DATE - 10, CURRENT_DATE + 20, 1000, 0);
INSERT INTO T_MK_ACTIONS (MK_ACTION_TYPE_ID, IS_FIXED, TOKEN, IS_ACTIVE, DATE_BEGIN, DATE_END, WEIGHT, IS_FORCED)
  VALUES (0, 0, 'Вода: мінус 5 грн від 2 пляшок', 1, CURRENT_DATE - 3, CURRENT_DATE + 30, 900, 0);
INSERT INTO T_MK_ACTIONS (MK_ACTION_TYPE_ID, IS_FIXED, TOKEN, IS_ACTIVE, WEIGHT, IS_FORCED)
  VALUES (0, 0, 'Гуртова ціна на хліб зранку', 0, 500, 0);
INSERT INTO T_MKA_PACKS (MK_ACTION_ID, TAG) VALUES (1, 'list');
INSERT INTO T_MKA_PACKS (MK_ACTION_ID, TAG) VALUES (2, 'list');
INSERT INTO T_MKA_PACKS (MK_ACTION_ID, TAG) VALUES (3, 'list');
INSERT INTO T_MKA_PACK_RECORDS (MKA_PACK_ID, FOREIGN_ID, FOREIGN_TYPE) VALUES (1, 1, 'G');
INSERT INTO T_MKA_PACK_RECORDS (MKA_PACK_ID, FOREIGN_ID, FOREIGN_TYPE) VALUES (2, 3, 'M');
INSERT INTO T_MKA_PACK_RECORDS (MKA_PACK_ID, FOREIGN_ID, FOREIGN_TYPE) VALUES (3, 7, 'N');
INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (1, 1, '<filters>
<filter id="nomens" type="pack_eq_gt">
<tag>list</tag>
<set_type>some</set_type>
</filter>
</filters>');
INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (1, 2, '<profits>
<filter>nomens</filter>
<profit type="money_percent">10</profit>
</profits>');
INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (2, 1, '<filters>
<filter id="nomens" type="pack_eq_gt">
<tag>list</tag>
<set_type>some</set_type>
</filter>
</filters>');
INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (2, 1, '<filters>
<filter id="nomens" type="pack_qnt_eq_gt">
<tag>list</tag>
<qnt>2</qnt>
</filter>
</filters>');
INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (2, 2, '<profits>
<filter>nomens</filter>
<profit type="money">5</profit>
<profit type="kard_mod" tgt="scores_percent" operation="mult">1.0</profit>
</profits>');
INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (3, 1, '<filters>
<filter id="nomens" type="pack_eq_gt">
<tag>list</tag>
<set_type>some</set_type>
</filter>
</filters>');
INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (3, 1, '<filters>
<filter type="time">
<begin>08:00</begin><end>11:00</end>
</filter>
</filters>');
INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (3, 2, '<profits>
<filter>nomens</filter>
<profit type="price_type">1</profit>
</profits>');

/* daily sales for today and the 129 days before it: N days back, busier at weekends */
SET TERM ^ ;
EXECUTE BLOCK AS
DECLARE VARIABLE N INTEGER = 0;
DECLARE VARIABLE W INTEGER;
DECLARE VARIABLE S NUMERIC(15,2);
BEGIN
  WHILE (N < 130) DO
  BEGIN
    W = IIF(EXTRACT(WEEKDAY FROM CURRENT_DATE - N) IN (0, 6), 1, 0);
    S = 18000 + 450 * MOD(N * 7, 13) + 6000 * W;
    INSERT INTO T_DAY_SALES VALUES (CURRENT_DATE - :N, :S, ROUND(:S * 0.78, 2),
      140 + MOD(:N * 11, 23) + 40 * :W, 900000 + 1000 * MOD(:N * 3, 19));
    N = N + 1;
  END
END^
SET TERM ; ^

COMMIT;
